package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the portal server, which cannot be had here: a small HTTP server on 127.0.0.1 that
 * answers the endpoints the app calls. Its state is seeded from portal.json beside it and kept in
 * memory; every reply is computed from the request and that state. The app reaches it through
 * -Dportal.url=url().
 */
public class PortalServer {
    static final String DIR = "stubs/server/portal";
    /** The values of a login reply that come from the user's record. */
    public static final String[] LOGIN_FIELDS = ("balance dmrbalance lastlogin lastactivity email showad addunitid "
            + "enablemobile enabledth enabledatacard enablepostpaid enableelectricity enablegas enablebroadband "
            + "enableinsurance enablemoneytransferimps enabledthconnection enablebusbooking enablelandline enablewaterbill "
            + "firstname lastname outletname dob role allowaddbalance allowreversebalance allowrequestpayment "
            + "allowupdatepaymentrequests showbackground backgroundimagepath enableclareimps separatedmrbalance iconpath "
            + "enablemembers aadhaarnumber pancard gstin isaadharverified ispancardverified isgstinverified aadhaarfilepath "
            + "pancardfilepath validateaadharandpan showcustomermobileinelectricity enabletranservedmr "
            + "downlinemasterdistpackage downlinedistributorpackage downlineretailerpackage enableekoimps allowcreatevendor "
            + "allowcreatedealer allowcreatemdealer allowcreatesdealer saletarget totalsales remainingtarget totalsuccess "
            + "totalfailed totalpending totalrefund enableinstantpaydmr enablemplan enablepg pgminamt pgmaxamt enableaeps "
            + "enableloan enablekyc kycstatus kycremark").split(" ");

    public final JSONObject data;
    /** The path of each request, in the order they came. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final HttpServer server;

    public PortalServer() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DIR, "portal.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public JSONObject user(String username) throws Exception {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("username").equals(username)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        int status = 200;
        byte[] reply;
        try {
            reply = path.startsWith("/banners/")
                    ? Files.readAllBytes(Paths.get(DIR, path.substring("/banners/".length()).replace("/", "")))
                    : answer(path, params).getBytes(StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            status = 404;
            reply = ("Not found: " + path).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            reply = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    private String answer(String path, Map<String, String> p) throws Exception {
        JSONObject user = sessions.get(p.get("apiToken"));
        switch (path) {
            case "/ws/mobile/v5/login":
                return login(user(p.get("uid")), p.get("pwd"));
            case "/ws/mobile/v5/logout":
                return sessions.remove(p.get("apiToken")) == null
                        ? status("FAILED", "Session expired") : status("SUCCESS", "Logged out successfully");
            case "/ws/mobile/v5/getsettings":
                return data.getJSONObject("settings").toString();
            case "/ws/mobile/v5/getsliderimages":
                JSONArray images = new JSONArray();
                JSONArray banners = user == null ? new JSONArray() : data.getJSONArray("banners");
                for (int i = 0; i < banners.length(); i++) {
                    images.put(new JSONObject().put("url", url() + "/banners/" + banners.getString(i)));
                }
                return images.toString();
            default:
                throw new IllegalArgumentException(path);
        }
    }

    private String login(JSONObject user, String password) throws Exception {
        if (user == null || !user.getString("password").equals(password)) {
            return status("FAILED", "Invalid user name or password");
        }
        boolean otp = user.optBoolean("otp");
        JSONObject reply = new JSONObject();
        for (String field : LOGIN_FIELDS) {
            reply.put(field, user.optString(field, ""));
        }
        String token = otp ? "0" : UUID.randomUUID().toString();
        if (!otp) {
            sessions.put(token, user);
        }
        return reply.put("statuscode", otp ? "LOGINOTP" : "SUCCESS")
                .put("status", otp ? "Enter the OTP sent to your mobile" : "Welcome " + user.getString("firstname"))
                .put("otpstatus", String.valueOf(otp)).put("apiToken", token)
                .put("notices", data.getJSONArray("notices")).put("lastrecharge", user.has("lastrecharge") ? user.get("lastrecharge") : "null")
                .toString();
    }

    static String status(String statusCode, String status) throws Exception {
        return new JSONObject().put("statuscode", statusCode).put("status", status).toString();
    }
}
