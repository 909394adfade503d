/*
 * Loads the list of payment requests from the server and publishes it to AppState.paymentRequests.
 * fetch stores the listener and request text on the shared instance and queues a Volley request;
 * onResponse parses a bare JSON array into models and reports "REQ" with "Load", or "ELSE" with
 * "No Payment Requests" when the body is empty. Network and HTTP failures map to "ERROR" messages
 * in onErrorResponse and are logged with lastRequest.
 */
package api;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.AppConfig;
import storage.DatabaseHelper;
import logging.ErrorLogger;
import listener.ApiCallbackListener;
import model.PaymentRequestModel;
import network.ApiRequest;
import network.VolleyHelper;
import state.AppState;

public class PaymentRequestListRequest implements Response.Listener<String>, Response.ErrorListener {
    /**
     * Url and params of the latest fetch, prefixed to each error report.
     */
    public String lastRequest = "blank";

    public static PaymentRequestListRequest instance;
    public static DatabaseHelper helper;

    public static final String TAG = PaymentRequestListRequest.class.getSimpleName();
    public Context context;
    public ApiCallbackListener callback;
    public RequestQueue requestQueue;
    public List<PaymentRequestModel> paymentRequests;

    public PaymentRequestListRequest(Context context) {
        this.context = context;
        this.requestQueue = VolleyHelper.getInstance(context).getRequestQueue();
    }

    /**
     * Returns one shared instance whose first context is kept; each fetch replaces callback, so
     * replies reach the most recently stored listener.
     */
    public static PaymentRequestListRequest getInstance(Context context){
        if (instance == null) {
            instance = new PaymentRequestListRequest(context);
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
            // A response with a null body also lands here, and then no status-code message
            // follows.
            if (networkResponse == null || networkResponse.data == null) {
                callback.onResult("ERROR", "Server not Responding!");
            }
            if (networkResponse != null) {
                if (networkResponse.data != null) {

                    // Status codes other than 404, 500, 503 and 504 share the internal server
                    // error message.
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
        // Logged on every error, after the listener has been told.
        ErrorLogger.getInstance().recordException(new Exception(lastRequest+" "+error.toString()));
    }

    @Override
    public void onResponse(String response) {

        try {
            // A new list on each reply, so an empty reply publishes an empty list rather than the
            // previous one.
            paymentRequests = new ArrayList<>();
            JSONArray response1;

                // Only "null", "" and "[]" count as empty; anything else must parse as a JSON
                // array or the catch reports "ERROR".
                if (!response.equals("null")  && !response.equals("")  && !response.equals("[]")) {

                response1 = new JSONArray(response);

                for(int i=0;i<response1.length();i++){
                    JSONObject obj = response1.getJSONObject(i);
                    PaymentRequestModel paymentRequest = new PaymentRequestModel();

                    // Every field is read with getString, so a missing key throws and abandons the
                    // whole list; numbers in the JSON come back in string form, e.g. 150 becomes
                    // "150".
                    paymentRequest.setPrid(obj.getString("prid"));
                    paymentRequest.setUsername(obj.getString("username"));
                    paymentRequest.setName(obj.getString("name"));
                    paymentRequest.setPaymentMode(obj.getString("paymentmode"));
                    paymentRequest.setPaymentModeId(obj.getString("paymentmodeid"));
                    paymentRequest.setTimestamp(obj.getString("timestamp"));
                    paymentRequest.setType(obj.getString("type"));
                    paymentRequest.setAmt(obj.getString("amt"));
                    paymentRequest.setBankId(obj.getString("bankid"));
                    paymentRequest.setBank(obj.getString("bank"));
                    paymentRequest.setAccountNumber(obj.getString("accountnumber"));

                    paymentRequests.add(paymentRequest);
                }
                // Set only after the loop finishes, so a failing element leaves
                // AppState.paymentRequests unchanged.
                AppState.paymentRequests = paymentRequests;
                callback.onResult("REQ","Load");
                }else{
                    AppState.paymentRequests = paymentRequests;
                    callback.onResult("ELSE","No Payment Requests");
                }

        } catch (Exception e) {
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.getInstance().recordException(new Exception(lastRequest+" "+response));
            if(AppConfig.enabled){
                Log.e(TAG, e.toString());
            }
        }
        if(AppConfig.enabled){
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
        // 300000 ms timeout with one retry; the 1.0 backoff raises the retry timeout to 600000 ms.
        sr.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(sr);
    }
}
