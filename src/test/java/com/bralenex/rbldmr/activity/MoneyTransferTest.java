/*
 * Tests the money transfer flow against the JSON data of a Portal test server. It covers the
 * sender lookup from the dashboard, the tabs of beneficiaries and transactions, the amount checks,
 * and confirmed and failed transfers. setUp signs in 9800000001 on the dashboard. The helpers
 * chain a lookup to the tabs, the tabs to a beneficiary tap, and the tap to the transfer screen.
 * The tabs load their lists after the activity starts, so open waits for that load to end before
 * any test reads a page.
 */
package com.bralenex.rbldmr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bralenex.R;
import com.bralenex.activity.MainActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import rbl.RblSettingsHolder;
import rblfragment.BeneficiaryListFragment;
import rblfragment.TransactionsFragment;
import support.App;
import support.Portal;
import support.Ui;

@RunWith(RobolectricTestRunner.class)
public class MoneyTransferTest {
    /**
     * The start of the limit line exactly as the screens print it; the limit amount follows it.
     */
    private static final String LIMIT = "Available Monthly Limit \u0dbb\u0dd4. ";
    private App app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = new App();
        main = app.dashboard("9800000001", "sdealer@1");
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** Looks the sender up from the dashboard and opens the tabs once their lists have loaded. */
    private RBLTabsActivity tabs(String mobile) {
        ((EditText) main.findViewById(R.id.sender_mobile)).setText(mobile);
        main.findViewById(R.id.btn_money_transfer).performClick();
        Portal.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return open(shadowOf(main).getNextStartedActivity());
    }

    private RBLTabsActivity open(Intent intent) {
        // The value before the tabs start; a different object afterwards shows that this
        // activity's load has stored its list, since the check compares references.
        Object loaded = RblSettingsHolder.beneficiaryList;
        RBLTabsActivity tabs = Robolectric.buildActivity(RBLTabsActivity.class, intent).setup().get();
        // The progress dialog must also be gone, or the fragments' lists may still be empty.
        Portal.await(() -> RblSettingsHolder.beneficiaryList != loaded && !tabs.progressDialog.isShowing());
        Ui.layout(tabs.getWindow().getDecorView());
        return tabs;
    }

    /**
     * Returns the root view of the first fragment of the given type as a ListView, and fails with
     * the type's name when no such fragment exists.
     */
    private static ListView page(RBLTabsActivity tabs, Class<? extends Fragment> type) {
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (ListView) fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private RBLTransferActivity transfer(String mobile, int row) {
        RBLTabsActivity tabs = tabs(mobile);
        ListView beneficiaries = page(tabs, BeneficiaryListFragment.class);
        // The tap passes the row as both position and id with no view, and the transfer screen is
        // built from the intent it started.
        beneficiaries.performItemClick(null, row, row);
        return Robolectric.buildActivity(RBLTransferActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theSenderLookUpOpensTheTabsWithTheSendersNameAndLimit() {
        RBLTabsActivity tabs = tabs("9812345678");

        assertEquals("Kiran Desai", Ui.text(tabs.getWindow().getDecorView(), R.id.sendername));
        // The limit is printed as a double, so 25000 shows as 25000.0; tab 0 is selected and lists
        // one transaction.
        assertEquals(LIMIT + "25000.0", Ui.text(tabs.getWindow().getDecorView(), R.id.limit));
        assertEquals(0, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(1, page(tabs, TransactionsFragment.class).getCount());

        ((EditText) main.findViewById(R.id.sender_mobile)).setText("9800000009");
        main.findViewById(R.id.btn_money_transfer).performClick();
        Portal.await(() -> Ui.dialog() != null && "Sender 9800000009 is not registered".equals(Ui.dialog().getContentText()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aSenderWithoutBeneficiariesOpensOnTheAddTab() {
        RBLTabsActivity tabs = tabs("9812345679");

        // With no beneficiaries the tabs open on tab 2, the add tab.
        assertEquals(2, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("Priya Kulkarni", Ui.text(tabs.getWindow().getDecorView(), R.id.sendername));
    }

    @Test
    public void aTappedBeneficiaryOpensTheTransferWithItsDetails() {
        RBLTabsActivity tabs = tabs("9812345678");
        ListView beneficiaries = page(tabs, BeneficiaryListFragment.class);
        assertEquals(2, beneficiaries.getCount());

        // Tapping row 1 passes the second beneficiary's code, acknowledgement number, bank, name,
        // account and IFSC as extras.
        beneficiaries.performItemClick(null, 1, 1);
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(RBLTransferActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("B501", intent.getStringExtra(AppConfig.beneCodeKey2));
        assertEquals("OA7001", intent.getStringExtra(AppConfig.orgAckNoKey));
        assertEquals("State Bank of India", intent.getStringExtra(AppConfig.bankKey));
        assertEquals("Anil Desai", intent.getStringExtra(AppConfig.accountNameKey));
        assertEquals("20033344455", intent.getStringExtra(AppConfig.accountNumberKey));
        assertEquals("SBIN0000300", intent.getStringExtra(AppConfig.ifscKey));
    }

    @Test
    public void aFemaleSendersNameAndLimitAreShownOnTheTransfer() throws Exception {
        JSONArray beneficiaries = app.portal.data.getJSONArray("beneficiaries");
        // Copies the first beneficiary under remitter code RM1002, so sender 9812345679 has a row
        // to tap.
        beneficiaries.put(new org.json.JSONObject(beneficiaries.getJSONObject(0).toString()).put("remittercode", "RM1002"));
        RBLTransferActivity transfer = transfer("9812345679", 0);

        assertEquals("Priya Kulkarni", Ui.text(transfer.getWindow().getDecorView(), R.id.sendername));
        assertEquals(LIMIT + "5000.0", Ui.text(transfer.getWindow().getDecorView(), R.id.limit));
        // The gender icon is checked by the resource it was created from.
        assertEquals(R.drawable.ic_woman, shadowOf(transfer.genderIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachAmountRuleShowsItsMessage() throws Exception {
        // A monthly limit of 5000 makes the fourth amount fail on the limit rather than on the
        // range.
        app.portal.data.getJSONArray("rblsenders").getJSONObject(0).put("monthlylimit", "5000");
        RBLTransferActivity transfer = transfer("9812345678", 0);
        // Empty, below 100, above 25000, and within range but above the 5000 limit: each shows its
        // own message under the amount.
        String[] amounts = {"", "50", "30000", "6000"};
        String[] messages = {transfer.getString(R.string.err_msg_rbl_amt), "Enter an amount from 100 to 25000",
                "Enter an amount from 100 to 25000", LIMIT + "5000"};
        for (int i = 0; i < amounts.length; i++) {
            transfer.amountInput.setText(amounts[i]);
            transfer.findViewById(R.id.btn_transfer).performClick();
            assertEquals(amounts[i], messages[i], transfer.amountErrorView.getText().toString());
            assertEquals(android.view.View.VISIBLE, transfer.amountErrorView.getVisibility());
        }
        // A valid amount only opens the confirmation dialog, so the request count stays the same
        // until confirmed.
        int asked = app.portal.requests.size();
        transfer.amountInput.setText("4000");
        transfer.findViewById(R.id.btn_transfer).performClick();
        assertEquals("Sunita Desai ( 60211122233 ) <br/> Amount \u0dbb\u0dd4. 4000", Ui.dialog().getContentText());
        assertEquals(asked, app.portal.requests.size());
    }

    @Test
    public void aConfirmedTransferLowersTheLimitAndAddsTheHistoryRow() throws Exception {
        RBLTransferActivity transfer = transfer("9812345678", 0);
        transfer.amountInput.setText("2000");
        transfer.findViewById(R.id.btn_transfer).performClick();
        Ui.confirm();

        // 25000 minus 2000 leaves a shown limit of 23000.0, and the server appends an IMPS history
        // row for 2000.
        Portal.await(() -> Ui.text(transfer.getWindow().getDecorView(), R.id.limit).equals(LIMIT + "23000.0"));
        assertEquals("SUCCESS", Ui.dialog().getTitleText());
        JSONArray history = app.portal.data.getJSONArray("rblhistory");
        assertEquals("2000", history.getJSONObject(history.length() - 1).getString("amount"));
        assertEquals("IMPS", history.getJSONObject(history.length() - 1).getString("mode"));
        // Waits for a Recharge request followed by a later login, so the test ends only after the
        // sign-in that follows the transfer.
        Portal.await(() -> app.portal.requests.contains("/ws/mobile/v5/Recharge") && app.portal.requests.lastIndexOf("/ws/mobile/v5/login") > app.portal.requests.indexOf("/ws/mobile/v5/Recharge"));

        // Back starts the tabs again, now on tab 1 with two transactions.
        transfer.onBackPressed();
        RBLTabsActivity tabs = open(shadowOf(transfer).getNextStartedActivity());
        assertEquals(1, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(2, page(tabs, TransactionsFragment.class).getCount());
    }

    @Test
    public void aFailedTransferShowsTheServersText() throws Exception {
        RBLTransferActivity transfer = transfer("9812345678", 0);
        // The limit is lowered only after the screen has opened, so the local check still uses
        // 25000 and it is the server that refuses.
        app.portal.data.getJSONArray("rblsenders").getJSONObject(0).put("monthlylimit", "1000");
        transfer.amountInput.setText("2000");
        transfer.findViewById(R.id.btn_transfer).performClick();
        Ui.confirm();

        Portal.await(() -> "Amount exceeds the available monthly limit of 1000".equals(Ui.dialog().getContentText()));
        assertEquals("FAILED", Ui.dialog().getTitleText());
        // A refused transfer leaves the shown limit unchanged.
        assertEquals(LIMIT + "25000.0", Ui.text(transfer.getWindow().getDecorView(), R.id.limit));
    }
}
