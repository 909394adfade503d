/*
 * Looks up a sender by the Mobile parameter and, on SUCCESS, writes that mobile with the reply's
 * remitter code, name, gender and monthly limit to the session table through
 * DatabaseHelper.saveRblSender, then reports QR0.
 */
package requests;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import listener.ApiCallbackListener;
import network.PortalRequest;
import storage.DatabaseHelper;

/**
 * Looks up an RBL sender by mobile and stores them as the session's sender: QR0 when found, else
 * the server's status code and text.
 */
public class RblQueryRegistrationRequest extends PortalRequest {
    public static RblQueryRegistrationRequest instance;
    /**
     * Set by sendRequest so that parse can save it with the reply; it holds the value from the
     * latest sendRequest on this shared instance.
     */
    private String mobile;

    public RblQueryRegistrationRequest(Context context) {
        super(context);
    }

    public static RblQueryRegistrationRequest getInstance(Context context) {
        if (instance == null) {
            instance = new RblQueryRegistrationRequest(context);
        }
        return instance;
    }

    public void sendRequest(ApiCallbackListener callback, String url, Map<String, String> params) {
        mobile = params.get("Mobile");
        fetch(callback, url, params);
    }

    @Override
    protected void parse(String response) throws Exception {
        JSONObject obj = new JSONObject(response);
        if (!obj.getString("statuscode").equals("SUCCESS")) {
            report(obj.getString("statuscode"), obj.getString("status"));
            return;
        }
        // saveRblSender writes all five values in one transaction, after which getSenderMobile and
        // the getRbl getters read them back.
        new DatabaseHelper(context).saveRblSender(mobile, obj.getString("remittercode"), obj.getString("name"),
                obj.getString("gender"), obj.getString("monthlylimit"));
        report("QR0", obj.getString("status"));
    }
}
