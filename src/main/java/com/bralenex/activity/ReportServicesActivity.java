/*
 * Shows the signed-in user a grid of service tiles and opens the matching screen when a tile is
 * tapped. onCreate sets up the toolbar and the grid, then calls loadServices. loadServices gets
 * its tiles from buildServiceList, binds them through a MenuAdapter and installs a click handler.
 * buildServiceList reads the role and feature flags from the DatabaseHelper session, so the tiles
 * shown depend on the role and on which flags equal "true". The click handler maps each tile's
 * numeric id to a target activity; a few ids add an extra, choose between two screens or signal
 * logout through a shared listener.
 */
package com.bralenex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bralenex.R;

import app.adapters.MenuAdapter;

import app.config.AppConfig;

import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import listener.ResultListener;

import model.MenuItem;

import storage.DatabaseHelper;

/**
 * State lives in plain fields that onCreate fills in; session must be set before loadServices
 * runs, because buildServiceList reads it on every call.
 */
public class ReportServicesActivity extends AppCompatActivity{
    /**
     * Label passed to ErrorLogger whenever building or binding the tiles throws.
     */
    public static final String TAG = "ReportServicesActivity";
    GridView gridView;
    Toolbar toolbar;
    Context context;
    MenuAdapter serviceAdapter;
    /**
     * Source of the role string and of the "true"/"false" feature flags that decide which tiles
     * appear.
     */
    private DatabaseHelper session;
    String ser = "Recharge";
    private String filterText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when this window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_reportservices);
        // The activity itself, which is why the click handler can cast context to Activity to
        // start screens and set transitions.
        context = ReportServicesActivity.this;
        // Must be created before loadServices on the last line of onCreate. If it were null,
        // session.getRole() would throw inside buildServiceList's try block, the empty list would
        // be returned, and the grid would get no adapter.
        session = new DatabaseHelper(context);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.SERVICES));
        setSupportActionBar(toolbar);
        // The back arrow routes to onBackPressed, which here only finishes the activity.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Looked up before loadServices, which sets the adapter and click listener on this view.
        gridView = (GridView) findViewById(R.id.gridviewtabmore);
        loadServices();
    }


    /**
     * Builds the tile list, binds it to the grid and wires taps. The click handler does not reuse
     * this list. It rebuilds the list on each tap and indexes it by position, so it relies on
     * buildServiceList returning the same order as the list given to the adapter.
     */
    public final void loadServices() {
        try {
            List<MenuItem> menuItems = buildServiceList();

            // With zero tiles, no adapter and no click listener are set, so the grid stays blank.
            if (menuItems.size() > 0) {
                serviceAdapter = new MenuAdapter(context, buildServiceList(), "");
                gridView.setAdapter(serviceAdapter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Position maps to id through the rebuilt list. For an SDealer with credit
                        // on and the three list flags plus the user-payment flag off, positions 0,
                        // 1, 2 and 3 give ids 101, 102, 107 and 0.
                        int actionId = buildServiceList().get(position).getId();
                        Intent intent;
                        // Ids that match no branch reach the final else return, and nothing opens.
                        // Branches that return early use their own transition; the others fall
                        // through to the shared start and slide_right transition at the end.
                        if (actionId == 0) intent = new Intent(context, ReportActivity.class);
                        else if (actionId == 1) intent = new Intent(context, KycActivity.class);
                        else if (actionId == 2) intent = new Intent(context, HistoryActivity.class);
                        else if (actionId == 3)
                            intent = new Intent(context, DMRHistoryActivity.class);
                        else if (actionId == 6)
                            intent = new Intent(context, PaymentRequestActivity.class);

                        else if (actionId == 7)
                            intent = new Intent(context, AccountFillsActivity.class);
                        else if (actionId == 8)
                            intent = new Intent(context, DMRAccountFillsActivity.class);
                        else if (actionId == 9)
                            intent = new Intent(context, FundTransferActivity.class);
                        else if (actionId == 10)
                            intent = new Intent(context, DMRFundTransferActivity.class);
                        else if (actionId == 11)
                            intent = new Intent(context, FundReceivedActivity.class);
                        else if (actionId == 12)
                            intent = new Intent(context, DMRFundReceivedActivity.class);

                        else if (actionId == 101)
                            intent = new Intent(context, CreateUserActivity.class);
                        else if (actionId == 102)
                            intent = new Intent(context, CreditandDebitActivity.class);
                        else if (actionId == 103) {
                            // Ids 103, 104 and 105 all open UserListActivity and differ only in
                            // the role value stored under AppConfig.roleKey: "MDealer", "Dealer"
                            // or "Vendor".
                            intent = new Intent(context, UserListActivity.class);
                            intent.putExtra(AppConfig.roleKey, "MDealer");
                            startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                            return;
                        } else if (actionId == 104) {
                            intent = new Intent(context, UserListActivity.class);
                            intent.putExtra(AppConfig.roleKey, "Dealer");
                            startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                            return;
                        } else if (actionId == 105) {
                            intent = new Intent(context, UserListActivity.class);
                            intent.putExtra(AppConfig.roleKey, "Vendor");
                            startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                            return;
                        } else if (actionId == 106)
                            intent = new Intent(context, UserPaymentRequestActivity.class);

                        else if (actionId == 107)
                            intent = new Intent(context, DownActivity.class);
                        else if (actionId == 4)
                            intent = new Intent(context, ExpandableSocialListViewActivity.class);
                        else if (actionId == 5)
                            intent = new Intent(context, BankDetailsActivity.class);
                        else if (actionId == 13)
                            intent = new Intent(context, NotificationsActivity.class);
                        else if (actionId == 14) {
                            // Both flags must equal "true" to open ProfileActivity. For example,
                            // updated "true" with verified "false" opens MainProfileActivity.
                            if (session.getProfileUpdated().equals("true") && session.getProfileVerified().equals("true"))
                                intent = new Intent(context, ProfileActivity.class);
                            else intent = new Intent(context, MainProfileActivity.class);
                            startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                            return;
                        } else if (actionId == 15)
                            intent = new Intent(context, ChangePasswordActivity.class);
                        else if (actionId == 16)
                            intent = new Intent(context, DthTollfreeActivity.class);
                        else if (actionId == 17)
                            intent = new Intent(context, FeedbackActivity.class);
                        else if (actionId == 18)
                            intent = new Intent(context, AboutUsActivity.class);
                        else if (actionId == 19)
                            intent = new Intent(context, ContactUsActivity.class);
                        else if (actionId == 20) {
                            // logout is signalled through the shared listener, then this screen closes
                            ResultListener listener = AppConfig.dashboardListener;
                            // When no dashboard listener has been registered, the logout tap does
                            // nothing and this screen stays open.
                            if (listener == null) return;
                            // The listener gets two nulls, the marker "log" and an empty string.
                            // The activity then finishes, so it closes only when the listener was
                            // present.
                            listener.onSenderFetched(null, null, "log", "");
                            ((Activity) context).finish();
                            ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                            return;

                        } else return;

                        ((Activity) context).startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                                                    }
                    });
            }
        } catch (Exception e) {
            // Any failure while binding is printed and sent to ErrorLogger, both the tag and the
            // exception. The grid may then be left without an adapter or listener.
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
    }

    /**
     * Tiles come in a fixed order. A role-specific block (ids 101 to 107) comes first, and only
     * for the exact role strings "SDealer", "MDealer" or "Dealer". The common tiles follow for
     * every role, including unrecognised ones. Each MenuItem carries the id twice, as an int and
     * as a string.
     */
    public List<MenuItem> buildServiceList() {

        List<MenuItem> _list = new ArrayList<>();
        try {
            // all services list for SDealer
            if (session.getRole().equals("SDealer")) {
                _list.add(new MenuItem(101, R.drawable.ic_adduser_new, getResources().getString(R.string.ADD_USERS) + "\n", "101"));
                // The credit flag alone decides whether tile 102 appears. The debit flag only
                // picks its label, CR_DR or CR, so debit "true" with credit "false" adds nothing.
                if (session.getCreditEnabled().equals("true")) {
                    if (session.getDebitEnabled().equals("true"))
                        _list.add(new MenuItem(102, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR_DR), "102"));
                    else
                        _list.add(new MenuItem(102, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR), "102"));
                }
                // Among the three role blocks, only SDealer can get the MDealer list tile, 103.
                if (session.getMDealerListEnabled().equals("true"))
                    _list.add(new MenuItem(103, R.drawable.team, getResources().getString(R.string.MDEALER_LIST), "103"));

                if (session.getDealerListEnabled().equals("true"))
                    _list.add(new MenuItem(104, R.drawable.team, getResources().getString(R.string.DEALER_LIST), "104"));

                if (session.getVendorListEnabled().equals("true"))
                    _list.add(new MenuItem(105, R.drawable.team, getResources().getString(R.string.VENDOR_LIST), "105"));

                if (session.getUserPaymentRequestEnabled().equals("true"))
                    _list.add(new MenuItem(106, R.drawable.user_payment_request, getResources().getString(R.string.O_USER_PAYMENT_REQUEST), "106"));

                // Downline history (107) is added with no flag check for each of the three roles.
                _list.add(new MenuItem(107, R.drawable.trans_downline, getResources().getString(R.string.R_DOWNLINE_HISTORY), "107"));

            }

            // all services list for MDealer
            if (session.getRole().equals("MDealer")) {
                // The MDealer block matches the SDealer block except that it has no 103 tile.
                _list.add(new MenuItem(101, R.drawable.ic_adduser_new, getResources().getString(R.string.ADD_USERS) + "\n", "101"));
                if (session.getCreditEnabled().equals("true")) {
                    if (session.getDebitEnabled().equals("true"))
                        _list.add(new MenuItem(102, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR_DR), "102"));
                    else
                        _list.add(new MenuItem(102, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR), "102"));

                }
                if (session.getDealerListEnabled().equals("true"))
                    _list.add(new MenuItem(104, R.drawable.team, getResources().getString(R.string.DEALER_LIST), "104"));

                if (session.getVendorListEnabled().equals("true"))
                    _list.add(new MenuItem(105, R.drawable.team, getResources().getString(R.string.VENDOR_LIST), "105"));
                if (session.getUserPaymentRequestEnabled().equals("true"))
                    _list.add(new MenuItem(106, R.drawable.user_payment_request, getResources().getString(R.string.O_USER_PAYMENT_REQUEST), "106"));

                _list.add(new MenuItem(107, R.drawable.trans_downline, getResources().getString(R.string.R_DOWNLINE_HISTORY), "107"));
            }
            // all services list for Dealer
            if (session.getRole().equals("Dealer")) {
                // The Dealer block has neither 103 nor 104, and offers only the vendor list among
                // the user lists.
                _list.add(new MenuItem(101, R.drawable.ic_adduser_new, getResources().getString(R.string.ADD_USERS) + "\n", "101"));
                if (session.getCreditEnabled().equals("true")) {
                    if (session.getDebitEnabled().equals("true"))
                        _list.add(new MenuItem(102, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR_DR), "102"));
                    else
                        _list.add(new MenuItem(102, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR), "102"));
                }

                if (session.getVendorListEnabled().equals("true"))
                    _list.add(new MenuItem(105, R.drawable.team, getResources().getString(R.string.VENDOR_LIST), "105"));
                if (session.getUserPaymentRequestEnabled().equals("true"))
                    _list.add(new MenuItem(106, R.drawable.user_payment_request, getResources().getString(R.string.O_USER_PAYMENT_REQUEST), "106"));

                _list.add(new MenuItem(107, R.drawable.trans_downline, getResources().getString(R.string.R_DOWNLINE_HISTORY), "107"));

            }
            // From here on, tiles are appended whatever the role. For a role outside the three
            // above, the list starts with tile 0.
            _list.add(new MenuItem(0, R.drawable.ic_clock, getResources().getString(R.string.title_nav_account) + "\n", "0"));

            if (session.getKycEnabled().equals("true"))
                _list.add(new MenuItem(1, R.drawable.ic_identification_documents, getResources().getString(R.string.title_nav_kyc) + "\n", "1"));

            _list.add(new MenuItem(2, R.drawable.ic_event_note, getResources().getString(R.string.title_nav_reports) + "\n", "2"));
            // The DMR flag gates tiles 3, 10, 12 and 8. Each is placed right after its non-DMR
            // counterpart (2, 9, 11 and 7), so turning DMR on shifts the positions of every tile
            // after the first one it adds.
            if (session.getDmrEnabled().equals("true"))
                _list.add(new MenuItem(3, R.drawable.ic_money_four, getResources().getString(R.string.title_nav_dmr_history) + "\n", "3"));
            if (session.getPaymentRequestEnabled().equals("true"))
                _list.add(new MenuItem(6, R.drawable.ic_payment_request, getResources().getString(R.string.PAYMENT_REQUEST) + "\n", "6"));

            // Grid order is not id order. With DMR on, this run goes 9, 10, 11, 12, 7, 8, then 4,
            // 5, 13 onward.
            _list.add(new MenuItem(9, R.drawable.ic_phone_menu, getResources().getString(R.string.title_nav_fund_transfer) + "\n", "9"));

            if (session.getDmrEnabled().equals("true"))
                _list.add(new MenuItem(10, R.drawable.ic_phone_menu, getResources().getString(R.string.title_nav_dmr_fund_transfer) + "\n", "10"));

            _list.add(new MenuItem(11, R.drawable.ic_credit_debit_new, getResources().getString(R.string.title_nav_fund_recv) + "\n", "11"));

            if (session.getDmrEnabled().equals("true"))
                _list.add(new MenuItem(12, R.drawable.ic_credit_debit_new, getResources().getString(R.string.title_nav_dmr_fund_recv) + "\n", "12"));

            // Account fills (7) come after the fund tiles, even though the click handler checks
            // the ids in a different order.
            _list.add(new MenuItem(7, R.drawable.trans_account_fill, getResources().getString(R.string.title_nav_account_fills) + "\n", "7"));
            if (session.getDmrEnabled().equals("true"))
                _list.add(new MenuItem(8, R.drawable.trans_account_fill_dmr, getResources().getString(R.string.title_nav_dmr_account_fills) + "\n", "8"));

            _list.add(new MenuItem(4, R.drawable.ic_insert_chart, getResources().getString(R.string.title_nav_comm) + "\n", "4"));
            _list.add(new MenuItem(5, R.drawable.ic_banksvg, getResources().getString(R.string.title_nav_bank) + "\n", "5"));
            _list.add(new MenuItem(13, R.drawable.ic_menu_notifications, getResources().getString(R.string.title_nav_notification) + "\n", "13"));
            // Tile 14 needs no flag to appear; the profile flags are checked only when it is
            // tapped.
            _list.add(new MenuItem(14, R.drawable.ic_teacher, getResources().getString(R.string.title_nav_edit_profile) + "\n", "14"));
            _list.add(new MenuItem(15, R.drawable.ic_menu_password_red, getResources().getString(R.string.title_nav_change_password) + "\n", "15"));
            _list.add(new MenuItem(16, R.drawable.ic_customer_care, getResources().getString(R.string.title_nav_dth_tollfree) + "\n", "16"));
            _list.add(new MenuItem(17, R.drawable.ic_menu_feedback, getResources().getString(R.string.title_nav_share_feedback) + "\n", "17"));
            _list.add(new MenuItem(18, R.drawable.ic_menu_aboutus, getResources().getString(R.string.title_nav_about_us) + "\n", "18"));
            _list.add(new MenuItem(19, R.drawable.ic_menu_contactus, getResources().getString(R.string.title_nav_contact_us) + "\n", "19"));
            // Logout is appended last, so it is the final tile in the grid.
            _list.add(new MenuItem(20, R.drawable.ic_logout, getResources().getString(R.string.title_nav_logout) + "\n", "20"));
        } catch (Exception e) {
            // If any session getter throws partway, the tiles added so far are still returned. For
            // example, a failure in getKycEnabled leaves a list that ends at tile 0.
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
        // Returns an empty list only when the very first steps fail, for example when the role
        // lookup throws.
        return _list;
    }

    @Override
    public void onBackPressed() {
        // Finishes without the overridePendingTransition call used when tiles open screens.
        finish();
    }

}
