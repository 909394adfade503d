/*
 * Tests the list and grid adapters directly under Robolectric, using the Portal test server, whose
 * reply the tests set and whose recorded request lines they read. Each test builds an adapter over
 * in-memory rows and shows it through the Ui helpers. It then drives filtering, paging or taps,
 * and checks row text, the requests sent and the activities started. setUp clears the LoginApi and
 * SettingsRequest singletons, so a login or settings reply from one test cannot change how another
 * behaves; tearDown closes the portal.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralenex.R;
import com.bralenex.activity.CreditandDebitActivity;
import com.bralenex.ekodmr.eko.ResendRf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import api.LoginApi;
import api.SettingsRequest;
import app.config.AppConfig;
import dmr.EkoTransaction;
import model.GridItem;
import model.PaymentRequestModel;
import model.TransactionItem;
import model.UserItem;
import state.AppState;
import support.Portal;
import support.Replies;
import support.Ui;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Holds the reply the adapters' requests get and records each request line, which, judging by
     * the asserts, is the path, a space, then the form fields such as uid=9800000002.
     */
    private Portal portal;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        portal = new Portal();
        activity = Ui.activity();
        // Both singletons are rebuilt by getInstance on next use, so session and settings state
        // start empty; without this, a prior test's isusernamemobilenumber or login reply would
        // still apply.
        LoginApi.instance = null;
        SettingsRequest.instance = null;
    }

    @After
    public void tearDown() {
        portal.close();
    }

    @Test
    public void transactionsAreSearchedOverSixFieldsAndTheirTimeFormatted() throws Exception {
        // A mutable copy is needed: the adapter filters the passed list in place, as the check
        // that rows.get(0) becomes the Jio row after each query shows, and a fixed-size
        // Arrays.asList list would not allow that.
        List<TransactionItem> rows = new ArrayList<>(Arrays.asList(
                new TransactionItem("Airtel", "9811111111", "10", "op1", "SUCCESS", "req1", "tx1", "2020-01-05T14:03:09"),
                new TransactionItem("Jio", "9822222222", "249", "op2", "FAILED", "req2", "tx2", "2020-01-06T09:00:00")));
        TransactionAdapter adapter = new TransactionAdapter(activity, rows);
        RecyclerView list = Ui.show(activity, adapter);
        // The ISO time 2020-01-05T14:03:09 is rendered as weekday, two-digit day, full month name,
        // year and time: Sun 05 January 2020 14:03:09.
        assertEquals("Time : Sun 05 January 2020 14:03:09", Ui.text(Ui.row(list, 0), R.id.time));

        // Each query hits a different field of the Jio row: amount, part of the mobile, provider
        // in upper case, status in lower case, request id, and transaction id in upper case. So
        // matching is by substring and ignores case.
        for (String query : new String[]{"249", "982222", "JIO", "failed", "req2", "TX2"}) {
            adapter.filter(query);
            assertEquals(query, 1, adapter.getItemCount());
            assertEquals("Jio", rows.get(0).getProviderName());
        }
        // The fourth constructor value is not among the searched fields, so op2 matches no row at
        // all.
        adapter.filter("op2");
        assertEquals(0, adapter.getItemCount());
        // An empty query brings back the full list of both rows.
        adapter.filter("");
        assertEquals(2, adapter.getItemCount());

        // A session whose last recharge has no time still formats the row's own time.
        portal.reply = Replies.login("SUCCESS", "otpstatus", "false").toString();
        Portal.call(l -> LoginApi.getInstance(activity).login(l, "u", "p", true, AppConfig.loginUrl, new HashMap<>()));
        list = Ui.show(activity, new TransactionAdapter(activity, rows));
        assertEquals("Time : Sun 05 January 2020 14:03:09", Ui.text(Ui.row(list, 0), R.id.time));
    }

    /**
     * Gets one entry per RequestAdapter listener call; tests wait for it to become non-empty to
     * know the accept or reject chain has ended.
     */
    private final List<String> handled = new ArrayList<>();

    /**
     * Shows a single payment request, prid 7, for user 9800000002 and amount 500. Its timestamp is
     * the literal text "null", which the row prints unchanged as Time : null.
     */
    private RecyclerView showRequests() {
        PaymentRequestModel request = new PaymentRequestModel();
        request.setPrid("7");
        request.setUsername("9800000002");
        request.setName("Ravi");
        request.setAmt("500");
        request.setPaymentModeId("1");
        request.setType("Main");
        request.setTimestamp("null");
        return Ui.show(activity, new RequestAdapter(activity, new ArrayList<>(Arrays.asList(request)),
                (result, message, id) -> handled.add("handled")));
    }

    @Test
    public void acceptAddsBalanceThenUpdatesTheStatusThenTellsTheListener() {
        // One canned SUCCESS reply answers both requests that accept sends.
        portal.reply = "{\"statuscode\":\"SUCCESS\",\"status\":\"Done\"}";
        RecyclerView list = showRequests();
        assertEquals("Time : null", Ui.text(Ui.row(list, 0), R.id.time));

        // Accept only opens a confirmation with the accept_my text; no request goes out until
        // Ui.confirm.
        Ui.row(list, 0).findViewById(R.id.accept).performClick();
        assertEquals(activity.getString(R.string.accept_my), Ui.dialog().getContentText());
        Ui.confirm();
        Portal.await(() -> !handled.isEmpty());

        // Order matters: first addbalance credits uid 9800000002 with amt 500, and only after its
        // success does updatepaymentrequeststatus mark prid 7 as status 1, and then the listener
        // is called.
        assertEquals(2, portal.requests.size());
        assertTrue(portal.requests.get(0).startsWith("/ws/mobile/v5/addbalance "));
        assertTrue(portal.requests.get(0).contains("uid=9800000002") && portal.requests.get(0).contains("amt=500"));
        assertTrue(portal.requests.get(1).startsWith("/ws/mobile/v5/updatepaymentrequeststatus "));
        assertTrue(portal.requests.get(1).contains("prid=7") && portal.requests.get(1).contains("status=1"));
    }

    @Test
    public void rejectSendsStatusTwoAndTellsTheListener() {
        portal.reply = "{\"statuscode\":\"SUCCESS\",\"status\":\"Rejected\"}";
        RecyclerView list = showRequests();

        Ui.row(list, 0).findViewById(R.id.reject).performClick();
        Ui.confirm();
        Portal.await(() -> !handled.isEmpty());

        // Reject skips addbalance entirely and sends just the status update with status 2; the
        // server's status text then fills the dialog.
        assertEquals(1, portal.requests.size());
        assertTrue(portal.last().contains("prid=7") && portal.last().contains("status=2"));
        assertEquals("Rejected", Ui.dialog().getContentText());
    }

    @Test
    public void aFailedAcceptShowsTheServersTextAndUpdatesNothing() {
        // With FAILED on addbalance, the server's status text is shown and the chain stops: no
        // status update is sent and the listener is never called.
        portal.reply = "{\"statuscode\":\"FAILED\",\"status\":\"Low balance\"}";
        RecyclerView list = showRequests();

        Ui.row(list, 0).findViewById(R.id.accept).performClick();
        Ui.confirm();
        Portal.await(() -> "Low balance".equals(Ui.dialog().getContentText()));
        assertEquals(1, portal.requests.size());
        assertTrue(handled.isEmpty());
    }

    /**
     * Each UserItem gets the display name "Name of " plus the name, and a third value of "1"
     * followed by the name's length; for example, "980000000" gives "19".
     */
    private List<UserItem> users(String... names) {
        List<UserItem> users = new ArrayList<>();
        for (String name : names) {
            users.add(new UserItem(name, "Name of " + name, "1" + name.length(), "0"));
        }
        return users;
    }

    @Test
    public void usersAreSearchedAndPagedByFullPages() {
        List<UserItem> shown = users("980000000", "981111111");
        UserListAdapter adapter = new UserListAdapter(activity, shown, null);
        // "9811" matches only the second username, while "name of 98000" matches the first through
        // its display name regardless of case.
        adapter.filter("9811");
        assertEquals(1, adapter.getItemCount());
        adapter.filter("name of 98000");
        assertEquals(1, adapter.getItemCount());
        adapter.filter("");

        // A page of exactly defaultPageLimit users, which the tearDown in ListScreensTest shows is
        // 20 by default.
        String[] page = new String[AppConfig.defaultPageLimit];
        Arrays.fill(page, "9822222222");
        AppState.userList = users(page);
        // A USER result appends AppState.userList to the shown rows: 2 plus a full page of 20
        // gives 22, and a full page sets hasMoreUsers so another page may be asked for.
        adapter.onResult("USER", "");
        assertEquals(22, adapter.getItemCount());
        assertTrue(AppConfig.hasMoreUsers);

        // A page shorter than the limit, here one user, brings the count to 23 and clears
        // hasMoreUsers.
        AppState.userList = users("9833333333");
        adapter.onResult("USER", "");
        assertEquals(23, adapter.getItemCount());
        assertFalse(AppConfig.hasMoreUsers);

        AppConfig.hasMoreUsers = true;
        // Any other result code clears hasMoreUsers and adds no rows.
        adapter.onResult("ELSE", "");
        assertFalse(AppConfig.hasMoreUsers);
        assertEquals(23, adapter.getItemCount());
    }

    @Test
    public void forgotPasswordNeedsNineCharactersUnlessTheSettingSaysFalse() throws Exception {
        portal.reply = "{\"statuscode\":\"SUCCESS\",\"status\":\"Password sent\"}";
        RecyclerView list = Ui.show(activity, new UserListAdapter(activity, users("98000000", "980000000"), null));

        // Row 0's username has eight characters and is refused locally with a dialog; no request
        // is sent.
        Ui.row(list, 0).findViewById(R.id.liner_forgot).performClick();
        assertEquals("User Name Not Valid!", Ui.dialog().getContentText());

        // The nine-character username passes the check, asks for confirmation, and then posts to
        // forgot with its uid.
        Ui.row(list, 1).findViewById(R.id.liner_forgot).performClick();
        assertEquals(activity.getString(R.string.forgot_send), Ui.dialog().getContentText());
        Ui.confirm();
        Portal.await(() -> "Password sent".equals(Ui.dialog().getContentText()));
        assertTrue(portal.last().startsWith("/ws/mobile/v5/forgot ") && portal.last().contains("uid=980000000"));

        // Once the settings reply has isusernamemobilenumber false, the length check is skipped,
        // so the eight-character name now reaches the confirmation.
        portal.reply = Replies.settings("isusernamemobilenumber", "false").toString();
        Portal.call(l -> SettingsRequest.getInstance(activity).fetch(l, AppConfig.settingsUrl, new HashMap<>()));
        Ui.row(list, 0).findViewById(R.id.liner_forgot).performClick();
        assertEquals(activity.getString(R.string.forgot_send), Ui.dialog().getContentText());
    }

    @Test
    public void addOrReverseOpensCreditAndDebitForTheUser() {
        RecyclerView list = Ui.show(activity, new UserListAdapter(activity, users("980000000", "981111111"), null));

        // The add/reverse control of row 1 starts CreditandDebitActivity with that row's username
        // under AppConfig.usernameKey.
        Ui.row(list, 1).findViewById(R.id.list_add_reverse).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreditandDebitActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("981111111", intent.getStringExtra(AppConfig.usernameKey));
    }

    @Test
    public void dmrTransactionsAreColouredGroupedAndRefunded() {
        // One transaction per status, otherwise identical, so the status text colour is the only
        // difference checked.
        List<EkoTransaction> rows = new ArrayList<>();
        for (String status : new String[]{"SUCCESS", "FAILED", "PENDING"}) {
            rows.add(new EkoTransaction("tid-" + status, "txn-" + status, status, "SBI", "123", "SBIN0001", "100", "2020-01-05T14:03:09"));
        }
        AppState.transactions = rows;
        StickyTransactionAdapter adapter = new StickyTransactionAdapter(activity, rows);
        FrameLayout parent = new FrameLayout(activity);
        // SUCCESS and PENDING are both drawn in 0xff007700, while FAILED is drawn in Color.RED.
        int[] colours = {0xff007700, Color.RED, 0xff007700};
        for (int i = 0; i < 3; i++) {
            TextView status = adapter.getView(i, null, parent).findViewById(R.id.status);
            assertEquals(colours[i], status.getCurrentTextColor());
        }
        // Positions 99 and 100 fall under different headers, with ids 0 and 1.
        assertEquals(0, adapter.getHeaderId(99));
        assertEquals(1, adapter.getHeaderId(100));
        // Unlike TransactionAdapter, this adapter shows the ISO time as date and time joined by a
        // space.
        assertEquals("Time : 2020-01-05 14:03:09", Ui.text(adapter.getView(0, null, parent), R.id.timestamp));

        // Refund on the FAILED row starts ResendRf with that row's tid and txn under the AppConfig
        // keys.
        adapter.getView(1, null, parent).findViewById(R.id.refund).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResendRf.class.getName(), intent.getComponent().getClassName());
        assertEquals("tid-FAILED", intent.getStringExtra(AppConfig.tidKey));
        assertEquals("txn-FAILED", intent.getStringExtra(AppConfig.txnKey));
    }

    @Test
    public void gridCellsShowTheirTitleAndTheImageFromItsUrl() {
        // A 4x4 PNG that the portal serves as the image body, so the cell can decode a real
        // bitmap.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        portal.image = png.toByteArray();
        GridView grid = new GridView(activity);
        // The image URL points at the portal, so loading it is recorded as the request
        // /offers.png.
        grid.setAdapter(new GridItemAdapter(activity, Arrays.asList(new GridItem("Offers", portal.url() + "/offers.png")), ""));
        activity.setContentView(grid);
        // Laying out the grid creates its cells; without this, getChildAt(0) would have nothing to
        // return.
        Ui.layout(grid);

        View cell = grid.getChildAt(0);
        assertEquals("Offers", Ui.text(cell, R.id.android_gridview_text));
        ImageView image = cell.findViewById(R.id.android_gridview_image);
        // The image loads asynchronously, so the test waits for a drawable before checking the
        // request.
        Portal.await(() -> image.getDrawable() != null);
        assertEquals("/offers.png ", portal.last());
    }

    @Test
    public void aTappedOptionIsReported() {
        List<String> chosen = new ArrayList<>();
        // The callback receives the tapped option's label.
        RecyclerView list = Ui.show(activity, new app.upi.picker.OptionAdapter(activity, Arrays.asList("Gallery", "Camera"), chosen::add));

        // Tapping row 1 reports exactly "Camera" and nothing else.
        Ui.row(list, 1).performClick();
        assertEquals(Arrays.asList("Camera"), chosen);
        assertEquals("Camera", Ui.text(Ui.row(list, 1), R.id.picker_label));
    }

    @Test
    public void aTappedUpiAppIsStartedWithThePaymentUri() {
        // A ResolveInfo built by hand with package, activity name and label, as the adapter reads
        // them to list and start an app.
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "in.example.upi";
        info.activityInfo.name = "Pay";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "in.example.upi";
        info.nonLocalizedLabel = "Example UPI";
        List<String> chosen = new ArrayList<>();
        // The Upi values go into the URI as pa, pn, tr, tn and am, in that order, as the expected
        // URI below shows.
        com.bhimapp.upisdk.model.Upi upi = new com.bhimapp.upisdk.model.Upi("shop@upi", "Shop", "ref1", "Load money", "150.00");
        RecyclerView list = Ui.show(activity, new app.upi.picker.UpiAppAdapter(activity, Arrays.asList(info),
                new Intent(Intent.ACTION_VIEW), upi, chosen::add));
        assertEquals("Example UPI", Ui.text(Ui.row(list, 0), R.id.picker_label));

        Ui.row(list, 0).performClick();
        // Tapping starts the chosen package for result with request code 4400; the pay URI
        // percent-encodes @ and spaces and fixes cu to INR, and the package name is also passed to
        // the callback.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4400, started.requestCode);
        assertEquals("in.example.upi", started.intent.getPackage());
        assertEquals("upi://pay?pa=shop%40upi&pn=Shop&tr=ref1&tn=Load%20money&am=150.00&cu=INR", started.intent.getData().toString());
        assertEquals(Arrays.asList("in.example.upi"), chosen);
    }
}
