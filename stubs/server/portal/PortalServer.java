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
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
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
        } catch (IOException | UnsupportedOperationException e) {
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
            case "/ws/mobile/v5/forgot":
                JSONObject forgotten = user(p.get("uid"));
                return forgotten == null ? status("FAILED", "No user " + p.get("uid"))
                        : status("SUCCESS", "The password was sent to the registered mobile " + forgotten.getString("username")
                                + " and email " + forgotten.optString("email"));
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
                if (user == null) {
                    return status("FAILED", "Session expired, please login again");
                }
                return answer(path, p, user);
        }
    }

    /** The endpoints that need a signed-in user. */
    private String answer(String path, Map<String, String> p, JSONObject user) throws Exception {
        String username = user.getString("username");
        switch (path) {
            case "/ws/mobile/v5/users":
                JSONArray users = new JSONArray();
                JSONArray all = data.getJSONArray("users");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject u = all.getJSONObject(i);
                    if (u.getString("role").equals(p.get("role")) && inDownline(u, username)) {
                        users.put(new JSONObject().put("username", u.getString("username")).put("balance", u.getString("balance"))
                                .put("dmrbalance", u.getString("dmrbalance")).put("name", u.getString("firstname") + " " + u.getString("lastname")));
                    }
                }
                return page(users, p).toString();
            case "/ws/mobile/v5/paymentrequests":
                JSONArray pending = new JSONArray();
                JSONArray requests = data.getJSONArray("paymentrequests");
                for (int i = 0; i < requests.length(); i++) {
                    JSONObject r = requests.getJSONObject(i);
                    JSONObject from = user(r.getString("username"));
                    if (r.getString("status").equals("0") && from.getString("parent").equals(username)) {
                        pending.put(new JSONObject(r.toString()).put("name", from.getString("firstname") + " " + from.getString("lastname")));
                    }
                }
                return pending.toString();
            case "/ws/mobile/v5/addbalance":
                return addBalance(user, user(p.get("uid")), Double.parseDouble(p.get("amt")), "DMR".equals(p.get("type")) ? "dmrbalance" : "balance");
            case "/ws/mobile/v5/updatepaymentrequeststatus":
                JSONArray list = data.getJSONArray("paymentrequests");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject r = list.getJSONObject(i);
                    if (r.getString("prid").equals(p.get("prid")) && r.getString("status").equals("0")
                            && user(r.getString("username")).getString("parent").equals(username)) {
                        r.put("status", p.get("status"));
                        return status("SUCCESS", "Payment request " + ("1".equals(p.get("status")) ? "accepted" : "rejected"));
                    }
                }
                return status("FAILED", "Payment request not found");
            case "/ws/mobile/v5/mystatement":
                return page(of("statements", "username", username), p).toString();
            case "/ws/mobile/v5/transactions":
                return page(of("transactions", "username", username), p).toString();
            case "/ws/ekodmr/gethistory":
                return page(of("dmrtransactions", "username", username), p).toString();
            case "/ws/mobile/v5/commission":
                JSONArray groups = new JSONArray(data.getJSONArray("commission").toString());
                for (int i = 0; i < groups.length(); i++) {
                    JSONArray providers = groups.getJSONObject(i).getJSONArray("data");
                    groups.getJSONObject(i).put("providerscount", providers.length());
                    for (int j = 0; j < providers.length(); j++) {
                        JSONObject provider = providers.getJSONObject(j);
                        provider.put("isslab", provider.has("slab")).put("slabcount", provider.has("slab") ? provider.getJSONArray("slab").length() : 0);
                    }
                }
                return groups.toString();
            case "/ws/mobile/v5/todaysreport":
                double added = 0, transferred = 0, recharged = 0, closing = Double.parseDouble(user.getString("balance"));
                JSONArray entries = of("statements", "username", username);
                for (int i = 0; i < entries.length(); i++) {
                    added += Double.parseDouble(entries.getJSONObject(i).getString("credit"));
                    transferred += Double.parseDouble(entries.getJSONObject(i).getString("debit"));
                }
                JSONArray recharges = of("transactions", "username", username);
                for (int i = 0; i < recharges.length(); i++) {
                    if (recharges.getJSONObject(i).getString("status").equals("SUCCESS")) {
                        recharged += Double.parseDouble(recharges.getJSONObject(i).getString("amt"));
                    }
                }
                double opening = closing - added + transferred + recharged;
                return new JSONObject().put("user", username).put("Rolename", user.getString("role")).put("openingbal", money(opening))
                        .put("addbalance", money(added)).put("baltransfer", money(transferred)).put("addoldrefund", money(0))
                        .put("commission", money(0)).put("surcharge", money(0)).put("totalrecharge", money(recharged))
                        .put("closingbalance", money(closing)).put("expectedclosing", money(opening + added - transferred - recharged))
                        .put("diff", money(closing - (opening + added - transferred - recharged))).toString();
            case "/ws/rbldmr/QueryRegistration":
                JSONObject sender = of("rblsenders", "mobile", p.get("Mobile")).optJSONObject(0);
                return sender == null ? status("FAILED", "Sender " + p.get("Mobile") + " is not registered")
                        : new JSONObject(sender.toString()).put("statuscode", "SUCCESS").put("status", "Sender found").toString();
            case "/ws/rbldmr/QueryBeneficiaryList":
                return new JSONObject(status("SUCCESS", "Beneficiaries")).put("data", of("beneficiaries", "remittercode", p.get("RemitterCode"))).toString();
            case "/ws/rbldmr/gethistory":
                JSONArray history = of("rblhistory", "remittercode", p.get("RemitterCode"));
                return history.length() == 0 ? status("FAILED", "No transactions found")
                        : new JSONObject(status("SUCCESS", "History")).put("data", history).toString();
            case "/ws/dmrSPaisa/getbanks":
                return data.getJSONArray("banks").toString();
            case "/ws/rbldmr/KeepAlive":
                return status("SUCCESS", "Session is active");
            case "/ws/mobile/v5/Recharge":
                return transfer(of("rblsenders", "mobile", p.get("mn")).optJSONObject(0), p.get("field1"), Integer.parseInt(p.get("amt")), p.get("field2"));
            default:
                throw new UnsupportedOperationException(path);
        }
    }

    /** Sends money from an RBL sender to the beneficiary that the reference names. */
    private String transfer(JSONObject sender, String reference, int amount, String mode) throws Exception {
        JSONObject beneficiary = null;
        JSONArray beneficiaries = sender == null ? new JSONArray() : of("beneficiaries", "remittercode", sender.getString("remittercode"));
        for (int i = 0; i < beneficiaries.length(); i++) {
            JSONObject b = beneficiaries.getJSONObject(i);
            if (reference.equals(b.getString("bencode") + "_" + b.getString("orgackno"))) {
                beneficiary = b;
            }
        }
        if (beneficiary == null) {
            return status("FAILED", "Beneficiary not found");
        }
        int limit = Integer.parseInt(sender.getString("monthlylimit"));
        if (amount > limit) {
            return status("FAILED", "Amount exceeds the available monthly limit of " + limit);
        }
        sender.put("monthlylimit", String.valueOf(limit - amount));
        JSONArray history = data.getJSONArray("rblhistory");
        String tid = "R" + (5001 + history.length());
        history.put(new JSONObject().put("remittercode", sender.getString("remittercode")).put("tid", tid).put("optxn", "RBL" + (77001 + history.length()))
                .put("status", "SUCCESS").put("bank", beneficiary.getString("bank")).put("acno", beneficiary.getString("acno"))
                .put("ifsc", beneficiary.getString("ifsc")).put("amount", String.valueOf(amount)).put("mode", mode)
                .put("timestamp", LocalDateTime.now().withNano(0).toString()));
        return status("SUCCESS", amount + " sent to " + beneficiary.getString("acname") + " by " + mode + ", transaction " + tid);
    }

    /** Moves an amount from a user's main balance to a wallet of one of their direct downline. */
    private String addBalance(JSONObject from, JSONObject to, double amount, String wallet) throws Exception {
        if (to == null || !to.getString("parent").equals(from.getString("username"))) {
            return status("FAILED", "User not found in your downline");
        }
        double balance = Double.parseDouble(from.getString("balance"));
        if (amount <= 0 || amount > balance) {
            return status("FAILED", amount <= 0 ? "Enter a valid amount" : "Insufficient balance");
        }
        from.put("balance", money(balance - amount));
        to.put(wallet, money(Double.parseDouble(to.getString(wallet)) + amount));
        addEntry(from, 0, amount, "Balance transferred to " + to.getString("username"), "balance");
        addEntry(to, amount, 0, "Balance received from " + from.getString("username"), wallet);
        return status("SUCCESS", money(amount) + " added to " + to.getString("username"));
    }

    private void addEntry(JSONObject user, double credit, double debit, String summary, String wallet) throws Exception {
        JSONArray statements = data.getJSONArray("statements");
        statements.put(new JSONObject().put("username", user.getString("username")).put("id", String.valueOf(statements.length() + 1))
                .put("credit", money(credit)).put("debit", money(debit)).put("balance", user.getString(wallet)).put("summary", summary)
                .put("timestamp", LocalDateTime.now().withNano(0).toString()));
    }

    private boolean inDownline(JSONObject user, String username) throws Exception {
        for (JSONObject u = user(user.getString("parent")); u != null; u = user(u.getString("parent"))) {
            if (u.getString("username").equals(username)) {
                return true;
            }
        }
        return false;
    }

    /** The rows of a list whose key holds the value, newest first. */
    private JSONArray of(String list, String key, String value) throws Exception {
        JSONArray rows = data.getJSONArray(list), mine = new JSONArray();
        for (int i = rows.length() - 1; i >= 0; i--) {
            if (rows.getJSONObject(i).getString(key).equals(value)) {
                mine.put(rows.getJSONObject(i));
            }
        }
        return mine;
    }

    /** The rows from the offset parameter on, at most the rows parameter of them. */
    private static JSONArray page(JSONArray rows, Map<String, String> p) throws Exception {
        int offset = Integer.parseInt(p.getOrDefault("offset", "0"));
        int end = Math.min(rows.length(), offset + Integer.parseInt(p.getOrDefault("rows", "50")));
        JSONArray page = new JSONArray();
        for (int i = offset; i < end; i++) {
            page.put(rows.get(i));
        }
        return page;
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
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
        JSONObject last = of("transactions", "username", user.getString("username")).optJSONObject(0);
        if (!otp) {
            sessions.put(token, user);
        }
        return reply.put("statuscode", otp ? "LOGINOTP" : "SUCCESS")
                .put("status", otp ? "Enter the OTP sent to your mobile" : "Welcome " + user.getString("firstname"))
                .put("otpstatus", String.valueOf(otp)).put("apiToken", token)
                .put("notices", data.getJSONArray("notices")).put("lastrecharge", last == null ? "null" : last)
                .toString();
    }

    static String status(String statusCode, String status) throws Exception {
        return new JSONObject().put("statuscode", statusCode).put("status", status).toString();
    }
}
