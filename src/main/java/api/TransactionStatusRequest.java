/*
 * Queries the status of a transaction and reports it to the caller's listener as a status code and
 * message. fetch stores the listener and request text on the shared instance and queues a Volley
 * request; onResponse passes "SUCCESS" and "FAILED" with the server's message and replaces the
 * message for any other code. Network and HTTP errors become "ERROR" results in onErrorResponse
 * and are logged with lastRequest.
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

public class TransactionStatusRequest implements Response.Listener<String>, Response.ErrorListener {
    /**
     * Url and params of the latest fetch, used in every error report.
     */
    public String lastRequest = "blank";

    public static TransactionStatusRequest instance;
    public static DatabaseHelper helper;

    public static final String TAG = TransactionStatusRequest.class.getSimpleName();
    public Context context;
    public ApiCallbackListener callback;
    public RequestQueue requestQueue;

    public TransactionStatusRequest(Context context) {
        this.context = context;
        this.requestQueue = VolleyHelper.getInstance(context).getRequestQueue();
    }

    /**
     * One shared instance; each fetch overwrites callback, so replies reach the listener stored by
     * the latest call.
     */
    public static TransactionStatusRequest getInstance(Context context){
        if (instance == null) {
            instance = new TransactionStatusRequest(context);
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
            // A null body is reported here and no status-code message follows.
            if (networkResponse == null || networkResponse.data == null) {
                callback.onResult("ERROR", "Server not Responding!");
            }
            if (networkResponse != null) {
                if (networkResponse.data != null) {

                    // Codes other than 404, 500, 503 and 504, such as 502, fall to the last
                    // branch.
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
        // Every error is recorded, whichever message was sent.
        ErrorLogger.getInstance().recordException(new Exception(lastRequest+" "+error.toString()));
    }

    @Override
    public void onResponse(String response) {

        try {
            JSONObject obj;

            // Parsed before the emptiness check, so malformed bodies end up in the error path
            obj = new JSONObject(response);

            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                callback.onResult("ELSE", "Server not Responding!");
            } else {

                if (!response.equals("null")  && !response.equals("")  && !response.equals("[]")) {

                    // Both keys must exist or the catch reports "ERROR"; the comparisons below are
                    // case-sensitive, so "success" is treated as any other code.
                    String statusCode = obj.getString("statuscode");
                    String status = obj.getString("status");

                    if(statusCode.equals("SUCCESS")){
                        callback.onResult(statusCode,status);
                    }else if(statusCode.equals("FAILED")){
                        callback.onResult(statusCode,status);
                    }else{
                        // Any other code keeps its value but loses its message, e.g. statuscode
                        // "PENDING" with status "Queued" gives onResult("PENDING", "Server not
                        // Responding!").
                        callback.onResult(statusCode,"Server not Responding!");
                    }

                }
            }
        } catch (Exception e) {
            // Reached for malformed JSON, a missing key, or a listener that throws inside the try.
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.getInstance().recordException(new Exception(lastRequest+" "+response));
            if(AppConfig.enabled){
                Log.e(TAG, e.toString());
            }
        }
        if(AppConfig.enabled){
            // Logged after the callback whether parsing worked or not.
            Log.e(TAG, "Response  :: " + response);
        }
    }



    public void fetch(final ApiCallbackListener callback,String url, final Map<String, String> params) {
        this.callback = callback;
        ApiRequest sr = new ApiRequest(url, params, this, this);
        if(AppConfig.enabled){
            Log.e(TAG, url.toString() + params.toString());
        }
        lastRequest = url.toString() + params.toString();
        // Waits 300000 ms, then retries once with 600000 ms because the backoff multiplier is 1.0.
        sr.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(sr);
    }
}
