package api;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import listener.ApiCallbackListener;
import network.PortalRequest;

/**
 * Adds balance to a user. A SUCCESS reply is reported under this request's tag, CRDR, so that the
 * caller can tell it from the replies of the requests that share this code; any other status code
 * is passed through with the server's text.
 */
public class ApiClient extends PortalRequest {
    /**
     * CrdrApi and RequestStatusApi declare their own instance field, which hides this one, so each
     * class keeps its own single object and this getInstance never returns a subclass.
     */
    public static ApiClient instance;
    public final String tag;

    protected ApiClient(Context context, String tag) {
        super(context);
        this.tag = tag;
    }

    /**
     * Only the first context is kept; the context passed on later calls is ignored.
     */
    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context, "CRDR");
        }
        return instance;
    }

    public void request(ApiCallbackListener callback, String url, Map<String, String> params) {
        fetch(callback, url, params);
    }

    @Override
    protected void parse(String response) throws Exception {
        JSONObject obj = new JSONObject(response);
        String statusCode = obj.getString("statuscode");
        // {"statuscode":"SUCCESS","status":"Done"} reports ("CRDR", "Done"); a missing key throws
        // JSONException.
        report(statusCode.equals("SUCCESS") ? tag : statusCode, obj.getString("status"));
    }
}
