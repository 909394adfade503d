/*
 * Drives whole list screens through the App helper, which signs seeded users in against a Portal
 * test server whose JSON data the tests read and change. Each test opens a dashboard and then a
 * screen by menu id. It waits for the list to fill, then checks rows, search results and the
 * server data after actions. tearDown resets the static AppConfig.defaultPageLimit to 20, because
 * one test lowers it and the value would otherwise carry into later tests.
 */
package com.bralenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralenex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import support.App;
import support.Portal;
import support.Ui;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    private App app;

    @Before
    public void setUp() throws Exception {
        app = new App();
    }

    @After
    public void tearDown() {
        app.close();
        AppConfig.defaultPageLimit = 20;
    }

    /**
     * Waits until the adapter exists and holds exactly the expected number of rows, then lays out
     * the window so Ui.row has row views to find; a wrong count makes the wait fail rather than
     * pass early.
     */
    private static RecyclerView list(android.app.Activity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.list);
        Portal.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        Ui.layout(screen.getWindow().getDecorView());
        return list;
    }

    /**
     * Returns each ListView item's toString, once an adapter has been set.
     */
    private static List<String> lines(android.app.Activity screen) {
        ListView view = screen.findViewById(R.id.lines);
        Portal.await(() -> view.getAdapter() != null);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            lines.add(view.getAdapter().getItem(i).toString());
        }
        return lines;
    }

    @Test
    public void acceptingAPaymentRequestCreditsTheUserAndReloadsTheList() throws Exception {
        MainActivity main = app.dashboard("9800000001", "sdealer@1");
        // Menu id 106 opens the payment requests screen, which holds one pending request.
        UserPaymentRequestActivity screen = App.open(main, 106);
        RecyclerView list = list(screen, 1);
        assertEquals("User Name : 9800000002", Ui.text(Ui.row(list, 0), R.id.username));
        assertEquals("Name : Meena Rao", Ui.text(Ui.row(list, 0), R.id.name));

        // Accepting the only request reloads the list, which comes back empty and shows the empty
        // text.
        Ui.row(list, 0).findViewById(R.id.accept).performClick();
        Ui.confirm();
        TextView empty = screen.findViewById(R.id.empty);
        Portal.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No Payment Requests", empty.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
        // The accepting user 9800000001 ends at 23000.00 and 9800000002 at 14000.00, and the
        // stored request status becomes 1.
        assertEquals("23000.00", app.portal.user("9800000001").getString("balance"));
        assertEquals("14000.00", app.portal.user("9800000002").getString("balance"));
        assertEquals("1", app.portal.data.getJSONArray("paymentrequests").getJSONObject(0).getString("status"));

        // Menu id 7 opens the account statement; the first of three entries is the transfer, a
        // debit of 2000.00 leaving 23000.00.
        AccountFillsActivity statement = App.open(main, 7);
        List<String> entries = lines(statement);
        assertEquals(3, entries.size());
        assertTrue(entries.get(0).contains("Balance transferred to 9800000002\nCredit " + AppConfig.rupeeSymbol + "0.00  Debit "
                + AppConfig.rupeeSymbol + "2000.00  Balance " + AppConfig.rupeeSymbol + "23000.00"));
    }

    @Test
    public void aFailedAcceptShowsTheServersText() throws Exception {
        // Lowering the balance to 100.00 makes the server refuse the credit, so the request keeps
        // status 0.
        app.portal.user("9800000001").put("balance", "100.00");
        UserPaymentRequestActivity screen = App.open(app.dashboard("9800000001", "sdealer@1"), 106);
        RecyclerView list = list(screen, 1);

        Ui.row(list, 0).findViewById(R.id.accept).performClick();
        Ui.confirm();
        Portal.await(() -> "Insufficient balance".equals(Ui.dialog().getContentText()));
        assertEquals("0", app.portal.data.getJSONArray("paymentrequests").getJSONObject(0).getString("status"));
    }

    @Test
    public void theUserListPagesWhileAPageIsFullAndSearches() throws Exception {
        // A limit of 2 splits the three seeded users into two pages: the first full page keeps
        // hasMoreUsers set and triggers a second users request, and the one-user page clears it.
        AppConfig.defaultPageLimit = 2;
        UserListActivity screen = App.open(app.dashboard("9800000001", "sdealer@1"), 105);

        RecyclerView list = list(screen, 3);
        assertFalse(AppConfig.hasMoreUsers);
        assertEquals("Ravi Jadhav", Ui.text(Ui.row(list, 2), R.id.list_name));
        assertTrue(app.portal.requests.toString().contains("/ws/mobile/v5/users, /ws/mobile/v5/users"));

        ((EditText) screen.findViewById(R.id.search)).setText("ravi");
        assertEquals(1, list.getAdapter().getItemCount());
        ((EditText) screen.findViewById(R.id.search)).setText("asha");
        assertEquals(1, list.getAdapter().getItemCount());

        // Laid out again so row 0 is the single filtered row.
        Ui.layout(screen.getWindow().getDecorView());
        Ui.row(list, 0).findViewById(R.id.liner_forgot).performClick();
        Ui.confirm();
        Portal.await(() -> Ui.dialog().getContentText().startsWith("The password was sent"));
        assertEquals("The password was sent to the registered mobile 9800000005 and email asha@bralenex.example", Ui.dialog().getContentText());

        // Renaming the user on the server makes the forgot request fail, which shows an ERROR_TYPE
        // dialog with the server's text.
        app.portal.user("9800000005").put("username", "9800000099");
        Ui.row(list, 0).findViewById(R.id.liner_forgot).performClick();
        Ui.confirm();
        Portal.await(() -> "No user 9800000005".equals(Ui.dialog().getContentText()));
        assertEquals(cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE, Ui.dialog().getAlertType());
    }

    @Test
    public void commissionGroupsOpenOntoTheirProviders() throws Exception {
        // Menu id 4 opens the commission groups for user 9800000002.
        ExpandableSocialListViewActivity screen = App.open(app.dashboard("9800000002", "mdealer@2"), 4);
        ExpandableListView groups = screen.findViewById(R.id.groups);
        Portal.await(() -> groups.getExpandableListAdapter() != null);

        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(0));
        String r = AppConfig.rupeeSymbol;
        // Each child is a map with a text key: either one slab line per amount range under the
        // provider name, or a single percentage.
        assertEquals("{text=Tata Play : \n1 - 499 : " + r + "5\n500 - 5000 : 3 %}", groups.getExpandableListAdapter().getChild(1, 0).toString());
        assertEquals("{text=Airtel : 2.5 %}", groups.getExpandableListAdapter().getChild(0, 0).toString());
    }

    @Test
    public void theReportShowsTodaysSummary() throws Exception {
        // Menu id 0 opens today's report as lines of text.
        List<String> lines = lines(App.open(app.dashboard("9800000001", "sdealer@1"), 0));
        String r = AppConfig.rupeeSymbol;

        assertEquals("User : 9800000001 (SDealer)", lines.get(0));
        assertTrue(lines.contains("Total Recharge : " + r + "350.00"));
        assertTrue(lines.contains("Closing Balance : " + r + "25000.00"));
        assertTrue(lines.contains("Opening Balance : " + r + "350.00"));
    }

    @Test
    public void rechargeHistoryListsAndSearchesTheTransactions() throws Exception {
        // Menu id 2 opens the recharge history of vendor 9800000004: three rows, the first for Vi.
        HistoryActivity screen = App.open(app.dashboard("9800000004", "vendor@4"), 2);
        RecyclerView list = list(screen, 3);
        assertEquals("Provider Name : Vi", Ui.text(Ui.row(list, 0), R.id.provider_name));

        ((EditText) screen.findViewById(R.id.search)).setText("jio");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void dmrHistoryShowsTheTransfersUnderHeaders() throws Exception {
        // Menu id 3 opens the DMR history, where the two transfers sit under sticky headers.
        DMRHistoryActivity screen = App.open(app.dashboard("9800000004", "vendor@4"), 3);
        StickyListHeadersListView history = screen.findViewById(R.id.history);
        Portal.await(() -> history.getAdapter() != null);
        Ui.layout(screen.getWindow().getDecorView());

        assertEquals(2, history.getAdapter().getCount());
        // The first status view found in the wrapped list is the FAILED transfer, drawn in red.
        TextView status = history.getWrappedList().findViewById(R.id.status);
        assertEquals("Status : FAILED", status.getText().toString());
        assertEquals(Color.RED, status.getCurrentTextColor());
    }
}
