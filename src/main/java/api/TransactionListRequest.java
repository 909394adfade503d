/*
 * Parses the server's JSON array of recharge transactions into TransactionItem objects and stores
 * them as AppState.rechargeTransactions. It then reports to the listener given to fetch. One
 * lazily made instance is shared through getInstance.
 */
package api;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import model.TransactionItem;
import network.PortalRequest;
import state.AppState;

/**
 * Loads the signed-in user's recharge transactions into AppState.rechargeTransactions, and reports
 * TRANS, or ELSE when there are none.
 */
public class TransactionListRequest extends PortalRequest {
    public static TransactionListRequest instance;

    public TransactionListRequest(Context context) {
        super(context);
    }

    public static TransactionListRequest getInstance(Context context) {
        if (instance == null) {
            instance = new TransactionListRequest(context);
        }
        return instance;
    }

    @Override
    protected void parse(String response) throws Exception {
        JSONArray array = new JSONArray(response);
        List<TransactionItem> transactions = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            // The JSON keys are passed in the constructor's order: provider, mobile, amount,
            // operator transaction id, status, request id, transaction id, timestamp. Reordering
            // them here would shift every field.
            transactions.add(new TransactionItem(obj.getString("providername"), obj.getString("mn"), obj.getString("amt"),
                    obj.getString("optransid"), obj.getString("status"), obj.getString("reqid"), obj.getString("tranid"), obj.getString("timestamp")));
        }
        // This is assigned only after the whole array has parsed, so a missing key leaves the
        // earlier list untouched.
        AppState.rechargeTransactions = transactions;
        // Empty gives ELSE and text for the empty view; otherwise TRANS, which HistoryActivity
        // waits for.
        report(transactions.isEmpty() ? "ELSE" : "TRANS", transactions.isEmpty() ? "No transactions found" : "Load");
    }
}
