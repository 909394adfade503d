package network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A form-encoded POST to the portal whose reply is read as text.
 */
public class ApiRequest extends StringRequest {
    private final Map<String, String> params;

    public ApiRequest(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Always POST, with the params sent as a form body through getParams.
        super(Method.POST, url, listener, errorListener);
        this.params = params;
        // Replies are never cached, so two posts to one URL are never answered as one.
        setShouldCache(false);
    }

    @Override
    protected Map<String, String> getParams() {
        // The map is returned as given, so any change to it before the body is built goes out too.
        return params;
    }
}
