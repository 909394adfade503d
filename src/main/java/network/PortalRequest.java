package network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import app.config.AppConfig;
import listener.ApiCallbackListener;
import logging.ErrorLogger;

/**
 * What the portal requests share: the POST with its retry policy, the message for each HTTP error
 * status, and ERROR for a reply that parse cannot read. Each request parses its own reply.
 */
public abstract class PortalRequest implements Response.Listener<String>, Response.ErrorListener {
    /**
     * The URL and params of the last fetch, logged with any error. Holds blank until the first
     * fetch.
     */
    public String lastRequest = "blank";
    public Context context;
    /**
     * Only one callback is held at a time. A second fetch before the first reply arrives sends
     * both results to the second caller.
     */
    public ApiCallbackListener callback;
    public RequestQueue requestQueue;

    protected PortalRequest(Context context) {
        this.context = context;
        this.requestQueue = VolleyHelper.getInstance(context).getRequestQueue();
    }

    protected abstract void parse(String response) throws Exception;

    /**
     * fetch must have set a callback first; a report before any fetch has no one to tell.
     */
    protected void report(String result, String message) {
        callback.onResult(result, message);
    }

    /** Sends the request; its result goes to this callback, which replaces any earlier one. */
    public void fetch(ApiCallbackListener callback, String url, Map<String, String> params) {
        this.callback = callback;
        ApiRequest request = new ApiRequest(url, params, this, this);
        // The params map's toString is appended to the URL, so the log shows the URL followed by
        // {key=value, ...}.
        lastRequest = url + params;
        // The first attempt waits 300000 ms (300 s). With multiplier 1.0 the single retry waits
        // 600 s, so a failure can take 15 minutes to report.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Without a network response, as on a timeout or with no connection, the server is
        // reported as not responding.
        NetworkResponse networkResponse = error.networkResponse;
        // A status with no body is treated like no response at all.
        if (networkResponse != null && networkResponse.data != null) {
            switch (networkResponse.statusCode) {
                case 404:
                    report("ERROR", AppConfig.notFoundMessage);
                    break;
                case 500:
                    report("ERROR", AppConfig.genericErrorMessage);
                    break;
                case 503:
                    report("ERROR", AppConfig.maintenanceMessage);
                    break;
                case 504:
                    report("ERROR", AppConfig.gatewayTimeoutMessage);
                    break;
                default:
                    report("ERROR", AppConfig.internalServerErrorMessage);
                    break;
            }
        } else {
            report("ERROR", "Server not Responding!");
        }
        // Logged with the last request's URL and params, whichever message was shown.
        ErrorLogger.getInstance().recordException(new Exception(lastRequest + " " + error));
    }

    @Override
    public void onResponse(String response) {
        try {
            // parse reports its own result, or stays silent. Any exception it throws, a JSON one
            // included, becomes ERROR.
            parse(response);
        } catch (Exception e) {
            report("ERROR", "Something wrong happening!!");
            // The raw reply is logged with the request, so the log holds the full response text.
            ErrorLogger.getInstance().recordException(new Exception(lastRequest + " " + response, e));
        }
    }
}
