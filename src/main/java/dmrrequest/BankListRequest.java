package dmrrequest;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import listener.ApiCallbackListener;
import network.PortalRequest;
import state.AppState;

/**
 * Loads the banks that money can be sent to into AppState.banks. A good reply is not reported, so
 * that the screen shows nothing for it; only an error reaches the listener.
 */
public class BankListRequest extends PortalRequest {
    /**
     * One instance for the app, which keeps the context it was first built with.
     */
    public static BankListRequest instance;

    public BankListRequest(Context context) {
        super(context);
    }

    public static BankListRequest getInstance(Context context) {
        if (instance == null) {
            instance = new BankListRequest(context);
        }
        return instance;
    }

    public void sendRequest(ApiCallbackListener callback, String url, Map<String, String> params) {
        fetch(callback, url, params);
    }

    @Override
    protected void parse(String response) throws Exception {
        // The reply must be a JSON array of objects, each with a bankname. Any other shape throws,
        // and PortalRequest then reports ERROR.
        JSONArray array = new JSONArray(response);
        List<String> banks = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            banks.add(array.getJSONObject(i).getString("bankname"));
        }
        // Set only once every row has been read, so a failed parse leaves the earlier list in
        // place.
        AppState.banks = banks;
    }
}
