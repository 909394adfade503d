package support;

import org.json.JSONArray;
import org.json.JSONObject;

import portal.PortalServer;

/**
 * Portal replies with every field their request reads.
 */
public final class Replies {
    /** A login reply with every field LoginApi reads, each "0" unless given. */
    public static JSONObject login(String statusCode, String... values) throws Exception {
        // These keys come first, so the LOGIN_FIELDS defaults and the given pairs can replace
        // them.
        JSONObject reply = new JSONObject().put("statuscode", statusCode).put("status", "Welcome")
                .put("lastrecharge", "null").put("notices", new JSONArray())
                .put("otpstatus", "0").put("apiToken", "0");
        for (String key : PortalServer.LOGIN_FIELDS) {
            reply.put(key, "0");
        }
        // values are key and value pairs, and later puts win. For example, ("balance", "100.00")
        // leaves every other field "0". An odd count throws.
        for (int i = 0; i < values.length; i += 2) {
            reply.put(values[i], values[i + 1]);
        }
        return reply;
    }

    /** A settings reply with every required field, each "x" unless given. */
    public static JSONObject settings(String... values) throws Exception {
        JSONObject reply = new JSONObject();
        // Only these keys are filled. Any other field the caller needs must come in values.
        for (String key : ("websitename supportcontact supportemail supportaddress supporthrs showbackground backgroundimagepath "
                + "supportcallbuttonnumber checkgst forcegst gstfieldsreadonly allowgstskip isusernamemobilenumber").split(" ")) {
            reply.put(key, "x");
        }
        for (int i = 0; i < values.length; i += 2) {
            reply.put(values[i], values[i + 1]);
        }
        return reply;
    }
}
