package api;

import android.content.Context;

/**
 * Marks an accepted payment request; SUCCESS is reported as ACCEPT.
 */
public class CrdrApi extends ApiClient {
    /**
     * Hides ApiClient.instance, so this class keeps an object apart from ApiClient's.
     */
    public static CrdrApi instance;

    protected CrdrApi(Context context) {
        // This tag replaces SUCCESS in what parse reports.
        super(context, "ACCEPT");
    }

    public static CrdrApi getInstance(Context context) {
        if (instance == null) {
            instance = new CrdrApi(context);
        }
        return instance;
    }
}
