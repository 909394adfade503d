/*
 * Fetches an account statement through Volley and publishes the parsed entries to
 * AppState.accountEntries before notifying the listener. fetchStatement stores the listener and
 * request description on the singleton and queues the request; Volley calls back onResponse or
 * onErrorResponse on the same object. The reply is expected to be a JSON array of entry objects,
 * and the listener receives PAYMENT on success or ELSE when the body is empty.
 */
package api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import listener.ApiCallbackListener;
import app.config.AppConfig;
import logging.ErrorLogger;
import model.AccountEntry;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import network.ApiRequest;
import network.VolleyHelper;
import state.AppState;
import storage.DatabaseHelper;

public class StatementApi implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = StatementApi.class.getSimpleName();
    public static StatementApi instance;
    public static DatabaseHelper database;
    public RequestQueue requestQueue;
    public ApiCallbackListener listener;
    public Context context;
    public String requestInfo = "blank";
    /**
     * Rebuilt for each reply; AppState receives this same list object.
     */
    public List<AccountEntry> accountEntries;

    public StatementApi(Context context) {
        this.context = context;
        requestQueue = VolleyHelper.getInstance(context).getRequestQueue();
    }

    public static StatementApi getInstance(Context context) {
        if (instance == null) {
            instance = new StatementApi(context);
            database = new DatabaseHelper(context);
        }
        return instance;
    }

    /**
     * Maps failures to an ERROR result exactly as the login and logout classes do, then records
     * them with requestInfo.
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

    /**
     * Each array element must have id, credit, debit, balance, summary and timestamp; a missing
     * key throws, and the catch sends ERROR and reports the raw body.
     */
    @Override
    public void onResponse(String responseStr) {
        try {
            // Fresh list for each reply so entries from an earlier statement never carry over.
            accountEntries = new ArrayList<AccountEntry>();
            if (responseStr.equals("null") || responseStr.equals("") || responseStr.equals("[]")) {
                // Publishing the empty list clears any previous statement before ELSE is reported,
                // so readers of AppState see no old rows.
                AppState.accountEntries = accountEntries;
                listener.onResult("ELSE", "Account fills not found!");
            } else {
                // Every field is read as text; for example an entry with numeric credit 100 and
                // debit 0 stores the strings 100 and 0.
                JSONArray aArray = new JSONArray(responseStr);
                for (int i = 0; i < aArray.length(); i++) {
                    JSONObject obj = aArray.getJSONObject(i);
                    AccountEntry entry = new AccountEntry();
                    entry.setId(obj.getString("id"));
                    entry.setCredit(obj.getString("credit"));
                    entry.setDebit(obj.getString("debit"));
                    entry.setBalance(obj.getString("balance"));
                    entry.setSummary(obj.getString("summary"));
                    entry.setTimestamp(obj.getString("timestamp"));
                    accountEntries.add(entry);
                }
                // AppState is updated only after the whole array has parsed; if any element fails,
                // the catch runs and AppState keeps its previous list.
                AppState.accountEntries = accountEntries;
                // The result carries no entries itself; they are in AppState.accountEntries, set
                // just above.
                listener.onResult("PAYMENT", "Load");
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
     * Stores the listener on the shared instance and queues the request; results arrive through
     * the callbacks above, after a five-minute first timeout and at most one retry.
     */
    public void fetchStatement(ApiCallbackListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        Request<String> request = new ApiRequest(url, params, this, this);

        if (AppConfig.enabled)
            Log.e(TAG, url.toString() + params.toString());

        requestInfo = url.toString() + params.toString();

        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1));
        requestQueue.add(request);
    }
}
