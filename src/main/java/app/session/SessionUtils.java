package app.session;

import android.content.Context;

import storage.DatabaseHelper;

/**
 * Makes the session store that SessionManager starts with.
 */
public final class SessionUtils {
    public static DatabaseHelper createDefault(Context context) {
        // The application context, so the store does not hold on to the screen that made it.
        return new DatabaseHelper(context.getApplicationContext());
    }
}
