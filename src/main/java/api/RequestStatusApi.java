package api;

import android.content.Context;

/**
 * Sets a payment request's status, as on a rejection; SUCCESS is reported as REJECT.
 */
public class RequestStatusApi extends ApiClient {
    /**
     * Hides ApiClient.instance, so this class and ApiClient never share one object.
     */
    public static RequestStatusApi instance;

    protected RequestStatusApi(Context context) {
        // This tag replaces SUCCESS in what parse reports.
        super(context, "REJECT");
    }

    public static RequestStatusApi getInstance(Context context) {
        if (instance == null) {
            instance = new RequestStatusApi(context);
        }
        return instance;
    }
}
