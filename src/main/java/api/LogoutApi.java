/*
 * Sends a logout request through Volley and reports the server's answer to a listener supplied by
 * the caller. Callers take the singleton from getInstance and call logout, which stores the
 * listener and request description before queuing; Volley then calls onResponse or onErrorResponse
 * on the same object. A reply whose statuscode is SUCCESS or FAILED is reported as LOGOUT either
 * way, with the server's message.
 */
package api;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

import listener.ApiCallbackListener;
import app.config.AppConfig;
import logging.ErrorLogger;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import network.ApiRequest;
import network.VolleyHelper;
import storage.DatabaseHelper;

public class LogoutApi implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = LogoutApi.class.getSimpleName();
    public static LogoutApi instance;
    public static DatabaseHelper database;
    public RequestQueue requestQueue;
    public ApiCallbackListener listener;
    public Context context;
    public String requestInfo = "blank";

    public LogoutApi(Context context) {
        this.context = context;
        requestQueue = VolleyHelper.getInstance(context).getRequestQueue();
    }

    public static LogoutApi getInstance(Context context) {
        if (instance == null) {
            instance = new LogoutApi(context);
            database = new DatabaseHelper(context);
        }
        return instance;
    }

    /**
     * HTTP 404, 500, 503 and 504 each pick their AppConfig message, other codes give the internal
     * server error message, and no reply at all gives Server not Responding!; the failure is then
     * recorded with requestInfo.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            NetworkResponse response = error.networkResponse;
            if (response != null && response.data != null) {
                switch (response.statusCode) {
                    case 404:
                        listener.onResult("ERROR", AppConfig.notFoundMessage);
                        break;
                    case 500:
                        listener.onResult("ERROR", AppConfig.genericErrorMessage);
                        break;
                    case 503:
                        listener.onResult("ERROR", AppConfig.maintenanceMessage);
                        break;
                    case 504:
                        listener.onResult("ERROR", AppConfig.gatewayTimeoutMessage);
                        break;
                    default:
                        listener.onResult("ERROR", AppConfig.internalServerErrorMessage);
                        break;
                }
                if (AppConfig.enabled)
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            } else {
                listener.onResult("ERROR", "Server not Responding!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult("ERROR", AppConfig.internalServerErrorMessage);
        }
        ErrorLogger.getInstance().recordException(new Exception(requestInfo + " " + error.toString()));

    }

    @Override
    public void onResponse(String responseStr) {
        try {
            JSONObject response = new JSONObject(responseStr);
            if (responseStr.equals("null") || responseStr.equals("") || responseStr.equals("[]")) {
                listener.onResult("ELSE", "Server not Responding!");
            } else {
                String statuscode = response.getString("statuscode");
                String status = response.getString("status");
                // Both SUCCESS and FAILED map to LOGOUT, carrying the server status text for the
                // caller to show.
                if (statuscode.equals("SUCCESS")) {
                    listener.onResult("LOGOUT", status);
                } else if (statuscode.equals("FAILED")) {
                    listener.onResult("LOGOUT", status);
                } else {
                    // Any other statuscode is passed through unchanged, but with a fixed message
                    // instead of the server's.
                    listener.onResult(statuscode, "Server not Responding!");
                }
            }
        } catch (Exception e) {
            listener.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.getInstance().recordException(new Exception(requestInfo + " " + responseStr));
            if (AppConfig.enabled)
                Log.e(TAG, e.toString());
        }
        if (AppConfig.enabled)
            Log.e(TAG, "Response  :: " + responseStr);
    }

    /**
     * Overwrites the shared listener, so only the latest caller hears the result; params is sent
     * as given, without the version entry that login adds.
     */
    public void logout(ApiCallbackListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        Request<String> request = new ApiRequest(url, params, this, this);

        if (AppConfig.enabled)
            Log.e(TAG, url.toString() + params.toString());

        requestInfo = url.toString() + params.toString();

        // Five-minute first timeout and one retry at twice that, as in login.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1));
        requestQueue.add(request);
    }
}
