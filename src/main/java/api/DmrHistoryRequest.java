/*
 * Turns the server's JSON array of DMR transfers into EkoTransaction objects and publishes them as
 * AppState.transactions. It then reports a result code to the listener that was handed to fetch.
 * getInstance hands out one shared instance, so every screen that loads this history goes through
 * the same object.
 */
package api;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import dmr.EkoTransaction;
import network.PortalRequest;
import state.AppState;

/**
 * Loads the signed-in user's DMR transfers into AppState.transactions, and reports DMR, or ELSE
 * when there are none.
 */
public class DmrHistoryRequest extends PortalRequest {
    /**
     * Made on the first getInstance call and reused after that.
     */
    public static DmrHistoryRequest instance;

    public DmrHistoryRequest(Context context) {
        super(context);
    }

    public static DmrHistoryRequest getInstance(Context context) {
        if (instance == null) {
            instance = new DmrHistoryRequest(context);
        }
        return instance;
    }

    @Override
    protected void parse(String response) throws Exception {
        JSONArray array = new JSONArray(response);
        List<EkoTransaction> transactions = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            transactions.add(new EkoTransaction(obj.getString("tid"), obj.getString("optxn"), obj.getString("status"), obj.getString("bank"),
                    obj.getString("acno"), obj.getString("ifsc"), obj.getString("amount"), obj.getString("timestamp")));
        }
        // The shared list is replaced only after every element has parsed. A missing key makes
        // getString throw first, so the previous list stays in place.
        AppState.transactions = transactions;
        // An empty array gives ELSE with text for the screen's empty view; otherwise it gives DMR,
        // the only code DMRHistoryActivity treats as a loaded list.
        report(transactions.isEmpty() ? "ELSE" : "DMR", transactions.isEmpty() ? "No transfers found" : "Load");
    }
}
