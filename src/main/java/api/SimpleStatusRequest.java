/*
 * Sends a request whose reply is a status code and message, and hands both unchanged to the
 * caller's listener. fetch binds the listener to this call's reply through lambdas and queues a
 * Volley request on the shared queue; onResponse parses the JSON object and onErrorResponse maps
 * network and HTTP failures to "ERROR" messages. Failures are recorded in ErrorLogger with
 * lastRequest.
 */
package api;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

import app.config.AppConfig;
import storage.DatabaseHelper;
import logging.ErrorLogger;
import listener.ApiCallbackListener;
import network.ApiRequest;
import network.VolleyHelper;

public class SimpleStatusRequest implements Response.Listener<String>, Response.ErrorListener {
    /**
     * Url and params of the most recent fetch; an error in reply to an earlier call is logged with
     * the later call's text.
     */
    public String lastRequest = "blank";

    public static SimpleStatusRequest instance;
    public static DatabaseHelper helper;

    public static final String TAG = SimpleStatusRequest.class.getSimpleName();
    public Context context;
    public ApiCallbackListener callback;
    public RequestQueue requestQueue;

    public SimpleStatusRequest(Context context) {
        this.context = context;
        this.requestQueue = VolleyHelper.getInstance(context).getRequestQueue();
    }

    /**
     * Returns the first instance created; later contexts are ignored.
     */
    public static SimpleStatusRequest getInstance(Context context){
        if (instance == null) {
            instance = new SimpleStatusRequest(context);
            helper = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        try {
            // Without a network response, as on a timeout or with no connection, the server is
            // reported as not responding.
            NetworkResponse networkResponse = error.networkResponse;
            // A response without a body is reported once here and skips the status-code branches.
            if (networkResponse == null || networkResponse.data == null) {
                callback.onResult("ERROR", "Server not Responding!");
            }
            if (networkResponse != null) {
                if (networkResponse.data != null) {

                    // Other codes with a body, such as 401, get the internal server error message.
                    if(networkResponse.statusCode==404){
                        callback.onResult("ERROR", AppConfig.notFoundMessage);
                    }else  if(networkResponse.statusCode==500){
                        callback.onResult("ERROR", AppConfig.genericErrorMessage);
                    }else  if(networkResponse.statusCode==503){
                        callback.onResult("ERROR", AppConfig.maintenanceMessage);
                    }else  if(networkResponse.statusCode==504){
                        callback.onResult("ERROR", AppConfig.gatewayTimeoutMessage);
                    }else {
                        callback.onResult("ERROR", AppConfig.internalServerErrorMessage);
                    }

                    if(AppConfig.enabled)Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult("ERROR", AppConfig.internalServerErrorMessage);
        }
        // Recorded on every error, after the listener has been told.
        ErrorLogger.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {

        try {
            JSONObject obj;

            // Checked before parsing, so these three bodies give "ELSE" instead of a parse error.
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                callback.onResult("ELSE", "Server not Responding!");
            } else {

                obj = new JSONObject(response);

                if (!response.equals("null")  && !response.equals("")  && !response.equals("[]")) {

                    // Both keys are required, and the code is passed through as the result type,
                    // e.g. {"statuscode":"OK","status":"Saved"} gives onResult("OK", "Saved").
                    String statusCode = obj.getString("statuscode");
                    String status = obj.getString("status");

                    callback.onResult(statusCode,status);
                }
            }
        } catch (Exception e) {
            // A body that is not a JSON object, or lacks either key, ends here with "ERROR".
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.getInstance().recordException(new Exception(lastRequest + " " + response));
            if(AppConfig.enabled){
                Log.e(TAG, e.toString());
            }
        }
        if(AppConfig.enabled){
            Log.e(TAG, "Response  :: " + response);
        }
    }



    /**
     * Each reply sets the callback back to the listener of its own call, so it still reaches that
     * listener when a later call on this shared instance was made before it came.
     */
    public void fetch(final ApiCallbackListener callback,String url, final Map<String, String> params) {
        this.callback = callback;
        ApiRequest sr = new ApiRequest(url, params, response -> {
            this.callback = callback;
            onResponse(response);
        }, error -> {
            this.callback = callback;
            onErrorResponse(error);
        });
        if(AppConfig.enabled){
            Log.e(TAG, url.toString() + params.toString());
        }
        lastRequest = url.toString() + params.toString();
        // 300000 ms timeout, then one retry at 600000 ms because of the 1.0 backoff.
        sr.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(sr);
    }
}
