/*
 * Loads the wallet balance summary for the user and publishes it as a BalanceModel in
 * AppState.balance. fetch stores the listener and request text on the shared instance and queues a
 * Volley request; onResponse parses one JSON object, fills the model with twelve string fields and
 * reports "RPM" with an empty message. Network and HTTP failures map to "ERROR" messages in
 * onErrorResponse and are recorded with lastRequest.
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
import model.BalanceModel;
import network.ApiRequest;
import network.VolleyHelper;
import state.AppState;

public class WalletBalanceRequest implements Response.Listener<String>, Response.ErrorListener {
    public String lastRequest = "blank";

    public static WalletBalanceRequest instance;
    public static DatabaseHelper helper;
    /**
     * Last parsed balance on this instance; each reply first resets it to an empty model, so after
     * a failed reply it holds no data while AppState.balance keeps the earlier one.
     */
    public BalanceModel balance;

    public static final String TAG = WalletBalanceRequest.class.getSimpleName();
    public Context context;
    public ApiCallbackListener callback;
    public RequestQueue requestQueue;

    public WalletBalanceRequest(Context context) {
        this.context = context;
        this.requestQueue = VolleyHelper.getInstance(context).getRequestQueue();
    }

    /**
     * Created once; the first context is kept for the queue and the DatabaseHelper.
     */
    public static WalletBalanceRequest getInstance(Context context){
        if (instance == null) {
            instance = new WalletBalanceRequest(context);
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
            // Without a body, only this message is sent.
            if (networkResponse == null || networkResponse.data == null) {
                callback.onResult("ERROR", "Server not Responding!");
            }
            if (networkResponse != null) {
                if (networkResponse.data != null) {

                    // Only these four codes have their own messages; e.g. 403 gets the internal
                    // server error message.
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
        // Every error is recorded with the latest request text.
        ErrorLogger.getInstance().recordException(new Exception(lastRequest+" "+error.toString()));
    }

    @Override
    public void onResponse(String response) {

        try {
            balance = new BalanceModel();
            JSONObject obj;

                // A body that is not a JSON object throws here and is reported through the catch.
                obj = new JSONObject(response);

                if (!response.equals("null")  && !response.equals("")  && !response.equals("[]")) {

                    BalanceModel model = new BalanceModel();
                    model.setUser(obj.getString("user"));
                    // The key is "Rolename" with a capital R, unlike the others; keys are
                    // case-sensitive, so a missing or differently cased key fails the whole reply.
                    model.setRole(obj.getString("Rolename"));
                    model.setOpeningBalance(obj.getString("openingbal"));
                    model.setAddBalance(obj.getString("addbalance"));
                    model.setBalTransfer(obj.getString("baltransfer"));
                    model.setAddOldRefund(obj.getString("addoldrefund"));
                    model.setCommission(obj.getString("commission"));
                    model.setSurcharge(obj.getString("surcharge"));
                    model.setTotalRecharge(obj.getString("totalrecharge"));
                    model.setClosingBalance(obj.getString("closingbalance"));
                    model.setExpectedClosing(obj.getString("expectedclosing"));
                    // All twelve keys are required and read as strings, so a number such as 250.5
                    // arrives as "250.5".
                    model.setDiff(obj.getString("diff"));

                    balance = model;
                    // Set only after every field has parsed, so a failed reply leaves
                    // AppState.balance unchanged.
                    AppState.balance = model;

                    callback.onResult("RPM","");
                }else{
                    callback.onResult("ELSE","Server not Responding!");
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
        // 300000 ms timeout with one retry; the 1.0 backoff makes the retry timeout 600000 ms.
        sr.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(sr);
    }
}
