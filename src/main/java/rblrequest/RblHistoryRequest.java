/*
 * Fetches the RBL sender's transfers, maps each data entry to an EkoTransaction and replaces
 * AppState.rblHistory with the result before reporting RGH0. The shared instance from getInstance
 * sends through the inherited fetch, and parse handles the reply text.
 */
package rblrequest;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dmr.EkoTransaction;
import listener.ApiCallbackListener;
import network.PortalRequest;
import state.AppState;

/**
 * Loads the RBL sender's transfers into AppState.rblHistory and reports RGH0; a reply that is not
 * SUCCESS is reported as RGH1 with the server's text.
 */
public class RblHistoryRequest extends PortalRequest {
    public static RblHistoryRequest instance;

    public RblHistoryRequest(Context context) {
        super(context);
    }

    public static RblHistoryRequest getInstance(Context context) {
        if (instance == null) {
            instance = new RblHistoryRequest(context);
        }
        return instance;
    }

    public void sendRequest(ApiCallbackListener callback, String url, Map<String, String> params) {
        fetch(callback, url, params);
    }

    @Override
    protected void parse(String response) throws Exception {
        JSONObject reply = new JSONObject(response);
        List<EkoTransaction> history = new ArrayList<>();
        if (!reply.getString("statuscode").equals("SUCCESS")) {
            // Unlike the beneficiary list, a failed reply still replaces the history, with an
            // empty list, so a reader of AppState.rblHistory sees no entries from an earlier load
            // after RGH1.
            AppState.rblHistory = history;
            report("RGH1", reply.getString("status"));
            return;
        }
        JSONArray array = reply.getJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            // Arguments follow the reply keys tid, optxn, status, bank, acno, ifsc, amount and
            // timestamp; a missing key throws before the list is assigned.
            history.add(new EkoTransaction(obj.getString("tid"), obj.getString("optxn"), obj.getString("status"), obj.getString("bank"),
                    obj.getString("acno"), obj.getString("ifsc"), obj.getString("amount"), obj.getString("timestamp")));
        }
        AppState.rblHistory = history;
        report("RGH0", reply.getString("status"));
    }
}
