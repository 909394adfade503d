/*
 * Robolectric tests that run the app's request classes against a Portal whose reply, and for some
 * cases HTTP status, each test sets first. Portal.call runs one request and returns the result and
 * message it reported as a two-item array, which the tests compare with the expected pair. They
 * then check what the parsers left in DatabaseHelper, AppState and the settings holders. setUp
 * clears two cached request objects so that state from one test does not carry into the next, and
 * tearDown closes the portal.
 */
package api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.config.AppConfig;
import ipay.IpaySettingsHolder;
import model.CommissionGroupModel;
import rbl.RblSettingsHolder;
import spa.SpaSettingsHolder;
import state.AppState;
import storage.DatabaseHelper;
import support.Portal;
import support.Replies;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    private Portal portal;
    private Context context;

    @Before
    public void setUp() throws Exception {
        portal = new Portal();
        context = RuntimeEnvironment.getApplication();
        // Only LoginApi and SettingsRequest are reset; the settings test reads
        // SettingsRequest.instance.ekoName, which would otherwise keep a value from an earlier
        // run, while other request singletons are reused across tests.
        LoginApi.instance = null;
        SettingsRequest.instance = null;
    }

    @After
    public void tearDown() {
        portal.close();
    }

    /**
     * The username and password passed here are the ones the first test expects to read back from
     * the session.
     */
    private String[] login() {
        return Portal.call(l -> LoginApi.getInstance(context).login(l, "9800000001", "secret", true, AppConfig.loginUrl, new HashMap<>()));
    }

    @Test
    public void loginStoresTheSessionOnSuccess() throws Exception {
        JSONObject reply = Replies.login("SUCCESS", "otpstatus", "false", "apiToken", "tok-1", "role", "SDealer",
                "separatedmrbalance", "true", "allowaddbalance", "true", "allowcreatemdealer", "true", "saletarget", "5000");
        // Two notices, expected back as AppState.notices of size 2 and as the news value joined by
        // saveNotices.
        reply.put("notices", new org.json.JSONArray("[{\"message\":\"Holiday\",\"type\":\"info\"},{\"message\":\"New plans\",\"type\":\"info\"}]"));
        // Only this recharge's timestamp is checked, through getStoredTime.
        reply.put("lastrecharge", new JSONObject("{\"providername\":\"Airtel\",\"mn\":\"98\",\"amt\":\"10\",\"timestamp\":\"2020-01-05T14:03:09\",\"status\":\"SUCCESS\"}"));
        portal.reply = reply.toString();

        assertArrayEquals(new String[]{"SUCCESS", "Welcome"}, login());
        // The recorded request must start with the login path followed by a space and must carry
        // version=1.0.
        assertTrue(portal.last().startsWith("/ws/mobile/v5/login "));
        assertTrue(portal.last().contains("version=1.0"));
        DatabaseHelper session = new DatabaseHelper(context);
        assertEquals("login", session.getLoginState());
        assertEquals("tok-1", session.getApiToken());
        assertEquals("9800000001", session.getUsername());
        assertEquals("secret", session.getPassword());
        assertEquals("SDealer", session.getRole());
        assertEquals("true", session.getDmrEnabled());
        assertEquals("true", session.getCreditEnabled());
        assertEquals("true", session.getMDealerListEnabled());
        // allowcreatedealer is not among the pairs passed to Replies.login, yet the stored value
        // is expected to be "0", not "".
        assertEquals("0", session.getDealerListEnabled());
        assertEquals("5000", session.getSaleTarget());
        assertEquals("2020-01-05T14:03:09", session.getStoredTime());
        assertEquals("Holiday | New plans", session.getNews());
        // LOGIN_NAMES has no ip, so this login writes nothing under it and get falls back to "".
        assertEquals("", session.getIpAddress());
        assertEquals(2, AppState.notices.size());
    }

    @Test
    public void loginWithOtpStoresLoggedOutWithoutToken() throws Exception {
        portal.reply = Replies.login("LOGINOTP", "otpstatus", "true", "apiToken", "tok-2").toString();

        // An OTP login is expected to store status logout and apikey "0" rather than the tok-2 the
        // reply carried.
        assertEquals("LOGINOTP", login()[0]);
        DatabaseHelper session = new DatabaseHelper(context);
        assertEquals("logout", session.getLoginState());
        assertEquals("0", session.getApiToken());
    }

    @Test
    public void failedLoginPassesTheServersText() throws Exception {
        portal.reply = "{\"statuscode\":\"FAILED\",\"status\":\"Invalid password\"}";

        assertArrayEquals(new String[]{"FAILED", "Invalid password"}, login());
        // "" rather than "0" shows that a failed login writes no apikey row at all, since get
        // returns "" only for a missing row or NULL.
        assertEquals("", new DatabaseHelper(context).getApiToken());
    }

    @Test
    public void aReplyThatIsNotJsonIsAnError() {
        portal.reply = "<html>down</html>";

        // Both the login and the wallet-balance request must report ERROR for an HTML body that is
        // not JSON.
        assertEquals("ERROR", login()[0]);
        assertEquals("ERROR", Portal.call(l -> WalletBalanceRequest.getInstance(context).fetch(l, AppConfig.todaysReportUrl, new HashMap<>()))[0]);
    }

    @Test
    public void httpErrorsMapToTheirMessages() {
        // The two arrays pair by index, so 404 expects notFoundMessage, 503 maintenanceMessage and
        // 400 internalServerErrorMessage; both must keep the same length and order.
        int[] codes = {404, 500, 503, 504, 400};
        String[] messages = {AppConfig.notFoundMessage, AppConfig.genericErrorMessage, AppConfig.maintenanceMessage,
                AppConfig.gatewayTimeoutMessage, AppConfig.internalServerErrorMessage};
        for (int i = 0; i < codes.length; i++) {
            portal.status = codes[i];
            // The body does not matter here; the status code alone picks the message.
            portal.reply = "x";
            assertArrayEquals(new String[]{"ERROR", messages[i]},
                    Portal.call(l -> SimpleStatusRequest.getInstance(context).fetch(l, AppConfig.forgotUrl, new HashMap<>())));
        }
    }

    @Test
    public void logoutReportsLogout() {
        portal.reply = "{\"statuscode\":\"SUCCESS\",\"status\":\"Logged out\"}";

        // Logout reports LOGOUT with the server's text in place of the SUCCESS status code.
        assertArrayEquals(new String[]{"LOGOUT", "Logged out"},
                Portal.call(l -> LogoutApi.getInstance(context).logout(l, AppConfig.logoutUrl, new HashMap<>())));
        assertTrue(portal.last().startsWith("/ws/mobile/v5/logout "));
    }

    @Test
    public void statementLoadsItsEntries() {
        // The statement reply is a bare JSON array, not an object with a statuscode, and is
        // reported as PAYMENT.
        portal.reply = "[{\"id\":\"1\",\"credit\":\"100\",\"debit\":\"0\",\"balance\":\"600\",\"summary\":\"Added\",\"timestamp\":\"t\"}]";

        assertEquals("PAYMENT", Portal.call(l -> StatementApi.getInstance(context).fetchStatement(l, AppConfig.myStatementUrl, new HashMap<>()))[0]);
        assertEquals("600", AppState.accountEntries.get(0).getBalance());
        assertEquals("Added", AppState.accountEntries.get(0).getSummary());
    }

    @Test
    public void settingsReachTheirHoldersAndAMissingSectionKeepsDefaults() throws Exception {
        JSONObject reply = Replies.settings("isusernamemobilenumber", "false");
        // Three sections are given and the Eko one is left out, so the Eko settings must keep an
        // empty minimum and SettingsRequest.ekoName its default, IMPS.
        reply.put("spaisadmr", section("SPA", "10")).put("rbldmr", section("RBL", "100")).put("ipaydmr", section("IPAY", "50"));
        portal.reply = reply.toString();

        assertEquals("SET", Portal.call(l -> SettingsRequest.getInstance(context).fetch(l, AppConfig.settingsUrl, new HashMap<>()))[0]);
        assertEquals("100", RblSettingsHolder.settings.getMinAmt());
        assertEquals("Between 100 and 25000", RblSettingsHolder.settings.getValidationMessage());
        assertEquals("SPA", SpaSettingsHolder.settings.getName());
        assertEquals("50", IpaySettingsHolder.settings.getMinAmt());
        assertEquals("", AppState.ekoSettings.getMinAmt());
        assertEquals("IMPS", SettingsRequest.instance.ekoName);
        assertEquals("false", new DatabaseHelper(context).getUsernameCheckStatus());
        // DatabaseHelper has no getter for rblname, so the stored value is read with a raw query
        // on the session table.
        try (Cursor saved = new DatabaseHelper(context).getReadableDatabase()
                .rawQuery("SELECT value FROM session WHERE name = ?", new String[]{"rblname"})) {
            assertTrue(saved.moveToFirst());
            assertEquals("RBL", saved.getString(0));
        }
    }

    /**
     * Builds one section whose texts follow min: section("RBL", "100") gives minamt 100, maxamt
     * 25000 and validationmessage "Between 100 and 25000", as the assertions above expect.
     */
    private static JSONObject section(String name, String min) throws Exception {
        return new JSONObject().put("name", name).put("minamt", min).put("maxamt", "25000")
                .put("displaymessage", "d").put("validationmessage", "Between " + min + " and 25000");
    }

    @Test
    public void simpleStatusPassesBothValuesThrough() {
        portal.reply = "{\"statuscode\":\"OTPSENT\",\"status\":\"Password sent\"}";
        // A one-slot array lets the lambda, which can capture only effectively final locals, hand
        // its pair back to the test.
        String[][] first = new String[1][];
        SimpleStatusRequest.getInstance(context).fetch((result, message) -> first[0] = new String[]{result, message}, AppConfig.forgotUrl, new HashMap<>());

        assertArrayEquals(new String[]{"OTPSENT", "Password sent"},
                Portal.call(l -> SimpleStatusRequest.getInstance(context).fetch(l, AppConfig.forgotUrl, new HashMap<>())));
        // The first request's callback may arrive later, so the test waits for the slot to fill
        // before comparing it.
        Portal.await(() -> first[0] != null);
        assertArrayEquals(new String[]{"OTPSENT", "Password sent"}, first[0]);
    }

    @Test
    public void aRequestWithNoResponseReportsTheServerNotResponding() {
        // Port 1 on the loopback address, where no server is expected, so each request gets no
        // response at all.
        String closed = "http://127.0.0.1:1/ws";
        String[] expected = {"ERROR", "Server not Responding!"};
        assertArrayEquals(expected, Portal.call(l -> LoginApi.getInstance(context).login(l, "9800000001", "secret", true, closed, new HashMap<>())));
        assertArrayEquals(expected, Portal.call(l -> SimpleStatusRequest.getInstance(context).fetch(l, closed, new HashMap<>())));
        assertArrayEquals(expected, Portal.call(l -> CommissionListRequest.getInstance(context).fetch(l, closed, new HashMap<>())));
    }

    @Test
    public void transactionStatusKeepsTheTextOnlyForSuccessAndFailed() {
        portal.reply = "{\"statuscode\":\"FAILED\",\"status\":\"Refunded\"}";
        assertArrayEquals(new String[]{"FAILED", "Refunded"},
                Portal.call(l -> TransactionStatusRequest.getInstance(context).fetch(l, AppConfig.tranSearchUrl, new HashMap<>())));

        portal.reply = "{\"statuscode\":\"PENDING\",\"status\":\"Wait\"}";
        // PENDING keeps its status code, but its text is replaced by "Server not Responding!",
        // unlike FAILED above, whose text passes through.
        assertArrayEquals(new String[]{"PENDING", "Server not Responding!"},
                Portal.call(l -> TransactionStatusRequest.getInstance(context).fetch(l, AppConfig.tranSearchUrl, new HashMap<>())));
    }

    @Test
    public void commissionGroupsKeepTheirOwnProvidersAndSlabs() {
        // Three groups: Mobile with one flat-rate provider, DTH with two slab providers holding
        // two slabs and one slab, and Gas with an empty data array.
        portal.reply = "[{\"providertype\":\"Mobile\",\"icon\":\"m\",\"providerscount\":1,\"data\":["
                + "{\"providername\":\"Airtel\",\"providercode\":1,\"ispercent\":true,\"commission\":\"2\",\"isslab\":false,\"slabcount\":0}]},"
                + "{\"providertype\":\"DTH\",\"icon\":\"d\",\"providerscount\":2,\"data\":["
                + "{\"providername\":\"Tata\",\"providercode\":2,\"ispercent\":false,\"commission\":\"0\",\"isslab\":true,\"slabcount\":2,"
                + "\"slab\":[{\"min\":1,\"max\":100,\"ispercent\":false,\"commission\":\"1\"},{\"min\":101,\"max\":500,\"ispercent\":false,\"commission\":\"3\"}]},"
                + "{\"providername\":\"Dish\",\"providercode\":3,\"ispercent\":false,\"commission\":\"0\",\"isslab\":true,\"slabcount\":1,"
                + "\"slab\":[{\"min\":1,\"max\":999,\"ispercent\":true,\"commission\":\"4\"}]}]},"
                + "{\"providertype\":\"Gas\",\"icon\":\"g\",\"providerscount\":0,\"data\":[]}]";

        assertEquals("COMM", Portal.call(l -> CommissionListRequest.getInstance(context).fetch(l, AppConfig.commissionUrl, new HashMap<>()))[0]);
        // Checks that providers and slabs stay under the group and provider they came from; the
        // third provider's single slab keeps max 999.
        CommissionGroupModel mobile = AppState.commissionGroups.get(0), dth = AppState.commissionGroups.get(1);
        assertEquals(1, mobile.getCommissionProviders().size());
        assertEquals(2, dth.getCommissionProviders().size());
        assertEquals(2, dth.getCommissionProviders().get(0).getSlabs().size());
        assertEquals(1, dth.getCommissionProviders().get(1).getSlabs().size());
        assertEquals(999, dth.getCommissionProviders().get(1).getSlabs().get(0).getMax());
        // An empty data array yields an empty provider list rather than null.
        assertTrue(AppState.commissionGroups.get(2).getCommissionProviders().isEmpty());
    }

    @Test
    public void paymentRequestsLoadAndAnEmptyReplyClearsThem() {
        portal.reply = "[{\"prid\":\"7\",\"username\":\"9800000002\",\"name\":\"Ravi\",\"paymentmode\":\"Cash\",\"paymentmodeid\":\"1\","
                + "\"timestamp\":\"t\",\"type\":\"Main\",\"amt\":\"500\",\"bankid\":\"3\",\"bank\":\"SBI\",\"accountnumber\":\"123\"}]";
        assertEquals("REQ", Portal.call(l -> PaymentRequestListRequest.getInstance(context).fetch(l, AppConfig.paymentRequestsUrl, new HashMap<>()))[0]);
        assertEquals("7", AppState.paymentRequests.get(0).getRequestId());
        assertEquals("SBI", AppState.paymentRequests.get(0).getBankName());

        portal.reply = "[]";
        // An empty array is reported as ELSE and must still replace the earlier list with an empty
        // one.
        assertEquals("ELSE", Portal.call(l -> PaymentRequestListRequest.getInstance(context).fetch(l, AppConfig.paymentRequestsUrl, new HashMap<>()))[0]);
        assertTrue(AppState.paymentRequests.isEmpty());
    }

    @Test
    public void walletBalancePublishesTheSummary() throws Exception {
        JSONObject reply = new JSONObject();
        // Each key gets its own name as its value, so getRole returning "Rolename" proves it reads
        // the Rolename key; only closingbalance gets a real number.
        for (String key : "user Rolename openingbal addbalance baltransfer addoldrefund commission surcharge totalrecharge expectedclosing diff".split(" ")) {
            reply.put(key, key);
        }
        portal.reply = reply.put("closingbalance", "950").toString();

        assertEquals("RPM", Portal.call(l -> WalletBalanceRequest.getInstance(context).fetch(l, AppConfig.todaysReportUrl, new HashMap<>()))[0]);
        assertEquals("950", AppState.balance.getClosingBalance());
        assertEquals("Rolename", AppState.balance.getRole());
    }

    @Test
    public void sliderImagesAreLoaded() {
        portal.reply = "[{\"url\":\"http://127.0.0.1/a.png\"},{\"url\":\"http://127.0.0.1/b.png\"}]";

        // Slider images report 899, and the second URL landing at index 1 shows that the reply's
        // order is kept.
        assertEquals("899", Portal.call(l -> SummaryApi.getInstance(context).request(l, AppConfig.sliderImagesUrl, new HashMap<>()))[0]);
        assertEquals("http://127.0.0.1/b.png", AppState.bannerImages.get(1).getUrl());
    }

    @Test
    public void balanceRequestsReportSuccessUnderTheirTags() {
        portal.reply = "{\"statuscode\":\"SUCCESS\",\"status\":\"Done\"}";
        // On SUCCESS each class reports under its own tag (CRDR, ACCEPT, REJECT) instead of the
        // status code; for ApiClient, a FAILED reply passes its code and text through unchanged.
        assertArrayEquals(new String[]{"CRDR", "Done"}, Portal.call(l -> ApiClient.getInstance(context).request(l, AppConfig.addBalanceUrl, new HashMap<>())));
        assertEquals("ACCEPT", Portal.call(l -> CrdrApi.getInstance(context).request(l, AppConfig.updatePaymentRequestStatusUrl, new HashMap<>()))[0]);
        assertEquals("REJECT", Portal.call(l -> RequestStatusApi.getInstance(context).request(l, AppConfig.updatePaymentRequestStatusUrl, new HashMap<>()))[0]);

        portal.reply = "{\"statuscode\":\"FAILED\",\"status\":\"Low balance\"}";
        assertArrayEquals(new String[]{"FAILED", "Low balance"}, Portal.call(l -> ApiClient.getInstance(context).request(l, AppConfig.addBalanceUrl, new HashMap<>())));
    }
}
