package requests;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import listeners.TransferResponseListener;
import model.ApiResponse;
import network.PortalRequest;

/**
 * Sends money to a beneficiary and hands the reply's status and text to the listener as TRANSFER;
 * a failed request comes as ERROR with its reason.
 */
public class RblTransferRequest extends PortalRequest {
    public static RblTransferRequest instance;
    private TransferResponseListener listener;

    public RblTransferRequest(Context context) {
        super(context);
    }

    public static RblTransferRequest getInstance(Context context) {
        if (instance == null) {
            instance = new RblTransferRequest(context);
        }
        return instance;
    }

    /**
     * Only the latest listener is kept. Replies to an earlier send go to it.
     */
    public void sendRequest(TransferResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        // No callback is passed. Every outcome reaches the listener through the overridden report
        // instead.
        fetch(null, url, params);
    }

    @Override
    protected void report(String result, String message) {
        listener.onApiResponse(result, message, null);
    }

    @Override
    protected void parse(String response) throws Exception {
        JSONObject obj = new JSONObject(response);
        // The status code is passed through without checking for SUCCESS, and the message is left
        // empty.
        listener.onApiResponse("TRANSFER", "", new ApiResponse(obj.getString("statuscode"), obj.getString("status")));
    }
}
