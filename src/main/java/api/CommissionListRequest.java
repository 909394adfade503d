/*
 * Fetches the commission structure from the server through a shared Volley queue and turns the
 * reply into groups of providers, each with optional commission slabs. fetch stores the caller's
 * listener and the request text, then queues a request whose replies come back to onResponse or
 * onErrorResponse on this single shared instance. onResponse publishes the parsed groups to
 * AppState.commissionGroups and reports "COMM", while failures are reported as "ERROR" with a
 * message. Error replies are also sent to ErrorLogger together with lastRequest, which fetch sets
 * before the request is queued.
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
import model.CommissionGroupModel;
import model.CommissionProviderModel;
import model.SlabModel;
import network.ApiRequest;
import network.VolleyHelper;
import state.AppState;

public class CommissionListRequest implements Response.Listener<String>, Response.ErrorListener {
    /**
     * Holds the url plus params of the latest fetch and is attached to every error report; it
     * stays "blank" until the first fetch.
     */
    public String lastRequest = "blank";

    /**
     * Created once by getInstance together with helper; later calls ignore their context and
     * return this first instance, so each fetch overwrites callback and lastRequest and a reply
     * goes to the listener stored last.
     */
    public static CommissionListRequest instance;
    public static DatabaseHelper helper;
    public List<CommissionGroupModel> commissionGroups;
    public List<CommissionProviderModel> commissionProviders;
    public List<SlabModel> slabs;

    public static final String TAG = CommissionListRequest.class.getSimpleName();
    public Context context;
    public ApiCallbackListener callback;
    public RequestQueue requestQueue;

    public CommissionListRequest(Context context) {
        this.context = context;
        this.requestQueue = VolleyHelper.getInstance(context).getRequestQueue();
    }

    public static CommissionListRequest getInstance(Context context){
        if (instance == null) {
            instance = new CommissionListRequest(context);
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
            // A missing body counts like a missing response; when a response exists but has no
            // data, this is the only callback made.
            if (networkResponse == null || networkResponse.data == null) {
                callback.onResult("ERROR", "Server not Responding!");
            }
            if (networkResponse != null) {
                if (networkResponse.data != null) {

                    // Only 404, 500, 503 and 504 have their own messages; any other code with a
                    // body, such as 401, falls to the last branch.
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
        // Runs after the try for every error, whatever branch was taken, so each failed call is
        // logged with the url and params of the latest fetch.
        ErrorLogger.getInstance().recordException(new Exception(lastRequest+" "+error.toString()));
    }

    @Override
    public void onResponse(String response) {

        try {
            // The group list is rebuilt on each reply, and each group and each provider gets a list
            // of its own, so nothing from an earlier load or another group remains.
            commissionGroups = new ArrayList<>();
            JSONObject obj, obj1;
            JSONArray response1, response2;


                // Only these three exact bodies count as empty; a body such as "[ ]" passes on,
                // yields an empty group list and is reported as "COMM".
                if (response.equals("null")  || response.equals("")  || response.equals("[]")) {
                    callback.onResult("ERROR", "Server not Responding!");
                } else {

                    // The body is a bare array; wrap it so it can be read as an object
                    StringBuffer strBuff = new StringBuffer("{\"listview\":" + response  + "}");

                    obj = new JSONObject(strBuff.toString());

                    response1 = obj.getJSONArray("listview");

                        for(int i=0;i<response1.length();i++){
                            obj1 = response1.getJSONObject(i);
                            CommissionGroupModel group = new CommissionGroupModel();
                            group.setProviderType(obj1.getString("providertype"));
                            group.setIcon(obj1.getString("icon"));
                            // getInt and getBoolean throw when a key is missing or cannot be
                            // converted, which abandons the whole reply through the catch with no
                            // groups published.
                            group.setProvidersCount(obj1.getInt("providerscount"));
                            commissionProviders = new ArrayList<>();
                            group.setCommissionProviders(commissionProviders);
                            response2 = obj1.getJSONArray("data");
                            for(int j=0;j<response2.length();j++){
                                // obj is reused: it holds the provider here until the slab loop
                                // points it at each slab, so every provider field, isslab
                                // included, must be read before that loop.
                                obj = response2.getJSONObject(j);
                                CommissionProviderModel provider = new CommissionProviderModel();
                                provider.setProviderName(obj.getString("providername"));
                                provider.setProviderCode(obj.getInt("providercode"));
                                provider.setPercent(obj.getBoolean("ispercent"));
                                provider.setCommission(obj.getString("commission"));
                                provider.setSlab(obj.getBoolean("isslab"));
                                provider.setSlabCount(obj.getInt("slabcount"));
                                // setSlabs runs only inside the slab loop, so a provider with
                                // isslab false or an empty slab array never receives this list and
                                // keeps whatever its model holds by default.
                                slabs = new ArrayList<>();
                                if(obj.getBoolean("isslab")){
                                    JSONArray array = obj.getJSONArray("slab");
                                    for(int k=0;k<array.length();k++){
                                        obj = array.getJSONObject(k);
                                        SlabModel slab = new SlabModel();
                                        slab.setMin(obj.getInt("min"));
                                        slab.setMax(obj.getInt("max"));
                                        slab.setPercent(obj.getBoolean("ispercent"));
                                        slab.setCommission(obj.getString("commission"));
                                        slabs.add(slab);
                                        provider.setSlabs(slabs);
                                    }
                                }
                                commissionProviders.add(provider);
                                group.setCommissionProviders(commissionProviders);
                            }
                            commissionGroups.add(group);
                        }

                    // Published only after every group has parsed, so a failing reply leaves the
                    // previous AppState list in place.
                    AppState.commissionGroups = commissionGroups;
                    callback.onResult("COMM","null");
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
        // Cleared before each load; onResponse in this class does not set it again.
        AppState.commissionProviders = null;
        this.callback = callback;
        ApiRequest sr = new ApiRequest(url, params, this, this);
        if(AppConfig.enabled){
            Log.e(TAG, url.toString() + params.toString());
        }
        lastRequest = url.toString() + params.toString();
        // Volley waits 300000 ms (five minutes) and retries once; with a backoff multiplier of 1.0
        // the retry waits 300000 + 300000 times 1.0 = 600000 ms.
        sr.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(sr);
    }
}
