package app.config;

import android.content.Context;

/**
 * Made by the dashboard with its context; nothing in this slice calls a member of it.
 */
public class ApiHelper {
    private final Context context;

    /**
     * Keeps the context it is given.
     */
    public ApiHelper(Context context) {
        this.context = context;
    }
}
