/*
 * Builds the home dashboard: a news marquee, sales-target figures, a banner slider and a grid of
 * menu tiles chosen from the stored session's role and feature flags. onCreate must run first,
 * because it creates the DatabaseHelper session, the API helper and the listener references that
 * onCreateView and every request use. Requests for the summary, logout and re-login all pass this
 * fragment as their callback, so results come back through onResult and onSenderFetched, which
 * switch screens, rebuild the banners or show alerts. The refresh button hides itself, shows a
 * loading indicator and blocks touches on the window; onResult and the offline branch of
 * refreshAccountData undo those three changes.
 */
package app.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import bannerslider.views.BannerSlider;

import com.bralenex.R;
import com.bralenex.activity.AboutUsActivity;
import com.bralenex.activity.AccountFillsActivity;
import com.bralenex.activity.BankDetailsActivity;
import com.bralenex.activity.ChangePasswordActivity;
import com.bralenex.activity.ContactUsActivity;
import com.bralenex.activity.CreateUserActivity;
import com.bralenex.activity.CreditandDebitActivity;
import com.bralenex.activity.DMRAccountFillsActivity;
import com.bralenex.activity.DMRFundReceivedActivity;
import com.bralenex.activity.DMRFundTransferActivity;
import com.bralenex.activity.DMRHistoryActivity;
import com.bralenex.activity.DownActivity;
import com.bralenex.activity.DthTollfreeActivity;
import com.bralenex.activity.ExpandableSocialListViewActivity;
import com.bralenex.activity.FeedbackActivity;
import com.bralenex.activity.FundReceivedActivity;
import com.bralenex.activity.FundTransferActivity;
import com.bralenex.activity.HistoryActivity;
import com.bralenex.activity.KycActivity;
import com.bralenex.activity.LoadMoneyActivity;
import com.bralenex.activity.LoginActivity;
import com.bralenex.activity.MainProfileActivity;
import com.bralenex.activity.NotificationsActivity;
import com.bralenex.activity.OTPActivity;
import com.bralenex.activity.PaymentRequestActivity;
import com.bralenex.activity.ProfileActivity;
import com.bralenex.activity.ReportActivity;
import com.bralenex.activity.UserListActivity;
import com.bralenex.activity.UserPaymentRequestActivity;

import app.adapters.MenuAdapter;
import api.LoginApi;
import api.LogoutApi;
import api.SummaryApi;
import app.banner.BannerClickListener;
import app.banner.BannerItem;
import app.banner.LocalBannerItem;
import app.banner.RemoteBannerItem;
import app.config.ApiHelper;
import app.config.AppConfig;
import app.config.NetworkHelper;
import app.session.SessionManager;
import app.session.SessionUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;
import listener.ApiCallbackListener;
import listener.ResultListener;
import logging.ErrorLogger;
import model.ApiResponse;
import model.MenuItem;
import state.AppState;
import storage.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The same instance acts as the click handler for the refresh button, as the API callback target
 * and as a result listener, so every request started here reports back into this object.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, ApiCallbackListener, ResultListener {

    /**
     * Tag passed to ErrorLogger before each recorded exception, so logged failures can be traced
     * to this screen.
     */
    public  static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Kept after onCreateView so that callbacks arriving later can look up the refresh button and
     * loading indicator again.
     */
    public View rootView;

    /**
     * Created in onCreate and read everywhere for stored flags, role, news, targets and
     * credentials; it is never null once onCreate has run.
     */
    public DatabaseHelper session;
    public CoordinatorLayout coordinatorLayout;
    public ApiHelper apiHelper;
    public TextView marqueeText;

    public TextView saleTargetView;
    public TextView remainingTargetView;
    public MenuAdapter mAdapter;
    public GridView gridView;
    /**
     * Set to this fragment in onCreate and passed to every API call, so all responses return to
     * this fragment.
     */
    public ApiCallbackListener callbackListener;
    public ResultListener selfListener;
    /**
     * Copied from AppConfig.mainListener in onCreate; it can be null, which is why onResult checks
     * it before use.
     */
    public ResultListener mainListener;

    /**
     * Filled by setupBannerSlider, which onResult calls only when the status is "899".
     */
    public BannerSlider bannerSlider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sdhome, container, false);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorhome);
        // The loading indicator stays hidden until the refresh button is tapped.
        rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);

        marqueeText = (TextView) rootView.findViewById(R.id.marqueetext);

        RelativeLayout.LayoutParams params;
        // The marquee first fills its parent; the runnable queued below then replaces these params
        // with fixed pixel sizes.
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        marqueeText.setLayoutParams(params);
        // News of zero or one character hides the marquee; for example "" or "x" gives GONE, while
        // "ab" is shown. Html.fromHtml renders any markup in the stored news, and selecting the
        // view is what makes a single-line TextView marquee scroll.
        if(session.getNews().length() > 1) {
            marqueeText.setText(Html.fromHtml(session.getNews()));
            marqueeText.setSingleLine(true);
            marqueeText.setSelected(true);
        }else{
            marqueeText.setVisibility(View.GONE);
        }

        // Pin the marquee to its measured size once laid out
        marqueeText.post(new Runnable()
        {
            @Override
            public void run()
            {
                RelativeLayout.LayoutParams params;
                // The runnable runs from the message queue after onCreateView has returned, so the
                // width and height read here reflect a later measure pass rather than the zero
                // size the view has at inflation.
                int width = marqueeText.getWidth();
                int height = marqueeText.getHeight();
                params = new RelativeLayout.LayoutParams(width,height);
                marqueeText.setLayoutParams(params);
            }
        });


        // Target texts, the summary request and the grid share one try, so an exception in any of
        // them skips the steps after it. The refresh button is still wired up after the catch, so
        // a refresh stays possible.
        try {
            saleTargetView = (TextView) rootView.findViewById(R.id.saletarget);
            remainingTargetView = (TextView) rootView.findViewById(R.id.remainingtarget);

            saleTargetView.setText(session.getSaleTarget());
            remainingTargetView.setText(session.getRemainingTarget());

            bannerSlider = (BannerSlider) rootView.findViewById(R.id.banner_slider1);
            // The request only starts here; its result reaches onResult later, after the grid
            // below is already built.
            fetchSummary();

            gridView = (GridView) rootView.findViewById(R.id.gridviewtabmore);
            setupMenuGrid();


        }catch (Exception e){
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }

        rootView. findViewById(R.id.refresh_fab).setOnClickListener(this);

        rootView. findViewById(R.id.refresh_fab).setVisibility(View.VISIBLE);
        return rootView;
    }

    /**
     * Builds the tile list, binds it to the grid and maps each tapped tile's id to a screen; the
     * tile ids come from buildMenuItems.
     */
    public final void setupMenuGrid() {
        try {
            // An empty tile list hides the whole tab container and leaves no adapter or click
            // listener on the grid.
            if(buildMenuItems().size()>0) {
                mAdapter = new MenuAdapter(getActivity(), buildMenuItems(), "");

                // Binds the Adapter to the GridView
                gridView.setAdapter(mAdapter);
                // set on item click listener for grid view
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        // Routing uses the MenuItem id, not the grid position, because which tiles
                        // are present varies with role and flags and so the positions shift.
                        int tappedCmd = ((MenuItem) parent.getItemAtPosition(position)).getId();

                        Intent intent;
                        // Most branches only pick the target class and fall through to the shared
                        // start with the slide_right animation. Ids 14 and 103 to 105 start their
                        // own activity with a different enter animation and return; 20 starts
                        // logout; any other id does nothing.
                        if (tappedCmd == 101) {
                            intent = new Intent(getActivity(), CreateUserActivity.class);
                        }else if (tappedCmd == 102) {
                            intent = new Intent(getActivity(), CreditandDebitActivity.class);
                        }else if (tappedCmd == 2) {
                            intent = new Intent(getActivity(), HistoryActivity.class);
                        }else if (tappedCmd == 1) {
                            intent = new Intent(getActivity(), KycActivity.class);
                        }else if (tappedCmd == 0) {
                            intent = new Intent(getActivity(), ReportActivity.class);
                        }else if (tappedCmd == 3) {
                            intent = new Intent(getActivity(), DMRHistoryActivity.class);
                        }else if (tappedCmd == 7) {
                            intent = new Intent(getActivity(), AccountFillsActivity.class);
                        }else if (tappedCmd == 6) {
                            intent = new Intent(getActivity(), PaymentRequestActivity.class);
                        }else if (tappedCmd == 8) {
                            intent = new Intent(getActivity(), DMRAccountFillsActivity.class);
                        }else if (tappedCmd == 9) {
                            intent = new Intent(getActivity(), FundTransferActivity.class);
                        }else if (tappedCmd == 10) {
                            intent = new Intent(getActivity(), DMRFundTransferActivity.class);
                        }else if (tappedCmd == 11) {
                            intent = new Intent(getActivity(), FundReceivedActivity.class);
                        }else if (tappedCmd == 12) {
                            intent = new Intent(getActivity(), DMRFundReceivedActivity.class);
                        }else if (tappedCmd == 13) {
                            intent = new Intent(getActivity(), NotificationsActivity.class);
                        }else if (tappedCmd == 14) {
                            // Both flags must be exactly the string "true". For example, updated
                            // "true" with verified "false" opens MainProfileActivity.
                            if(session.getProfileUpdated().equals("true") && session.getProfileVerified().equals("true")) {
                                intent = new Intent(getActivity(), ProfileActivity.class);
                            }else{
                                intent = new Intent(getActivity(), MainProfileActivity.class);
                            }
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                            return;
                        }else if (tappedCmd == 15) {
                            intent = new Intent(getActivity(), ChangePasswordActivity.class);
                        }else if (tappedCmd == 16) {
                            intent = new Intent(getActivity(), DthTollfreeActivity.class);
                        }else if (tappedCmd == 17) {
                            intent = new Intent(getActivity(), FeedbackActivity.class);
                        }else if (tappedCmd == 18) {
                            intent = new Intent(getActivity(), AboutUsActivity.class);
                        }else if (tappedCmd == 19) {
                            intent = new Intent(getActivity(), ContactUsActivity.class);
                        }else if (tappedCmd == 20) {
                            // Logout makes a network request and opens no screen here; where the
                            // user goes next is decided when the result arrives in onResult.
                            requestLogout();
                            return;
                        }else if(tappedCmd == 4){
                            intent = new Intent(getActivity(), ExpandableSocialListViewActivity.class);
                        }else if(tappedCmd == 5){
                            intent = new Intent(getActivity(), BankDetailsActivity.class);
                        }else if(tappedCmd == 51){
                            intent = new Intent(getActivity(), LoadMoneyActivity.class);
                        }else if (tappedCmd == 103) {
                            intent = new Intent(getActivity(), UserListActivity.class);
                            // Ids 103, 104 and 105 open the same list activity, and the role extra
                            // ("MDealer", "Dealer" or "Vendor") decides which users it lists.
                            intent.putExtra(AppConfig.roleKey, "MDealer");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                            return;
                        }else if (tappedCmd == 104) {
                            intent = new Intent(getActivity(), UserListActivity.class);
                            intent.putExtra(AppConfig.roleKey, "Dealer");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                            return;
                        }else if (tappedCmd == 105) {
                            intent = new Intent(getActivity(), UserListActivity.class);
                            intent.putExtra(AppConfig.roleKey, "Vendor");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                            return;
                        }else if (tappedCmd == 106) {
                            intent = new Intent(getActivity(), UserPaymentRequestActivity.class);
                        }else if (tappedCmd == 107) {
                            intent = new Intent(getActivity(), DownActivity.class);
                        }else{
                            // Unknown ids return before any intent is used, so the shared start
                            // below never sees a null intent.
                            return;
                        }

                        // The shared path starts the activity through the host activity, while the
                        // early-return branches call the fragment's own startActivity.
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    }
                });
            }else{
                rootView.findViewById(R.id.tab).setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
    }

    /**
     * Sends the stored API token to the logout endpoint; the response is delivered to this
     * fragment through callbackListener.
     */
    public void requestLogout() {
        try {
            // When offline, no request is sent and only a warning dialog is shown, so the session
            // stays as it was.
            if (NetworkHelper.instance.isConnected(getActivity())) {
                Map<String, String> map = new HashMap<>();
                map.put(AppConfig.apiTokenKey, session.getApiToken());
                map.put(AppConfig.formatParam, AppConfig.jsonKey);
                LogoutApi.getInstance(getActivity()).logout(callbackListener, AppConfig.logoutUrl, map);
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        }catch (Exception e){
                ErrorLogger.getInstance().log(TAG);
                ErrorLogger.getInstance().recordException(e);
                e.printStackTrace();
        }
    }

    /**
     * Returns the tiles in display order. A load-money tile comes first, then a block for the
     * SDealer, MDealer or Dealer role, then the tiles every role gets. For example, role "Dealer"
     * with credit "true", debit "false", vendor list "true" and every other flag off gives ids
     * 101, 102 (CR label), 105, 107, 0, 2, 9, 11, 7, 4, 5 and 13 to 20.
     */
    public List<MenuItem> buildMenuItems() {
        List<MenuItem> menuItems = new ArrayList<>();


        try {

            // Each flag counts as on only for the exact string "true"; any other value, such as
            // "TRUE" or "1", leaves the tile out.
            if ((session.getLoadMoneyEnabled().equals("true"))) {
                String tab_more = getResources().getString(R.string.title_nav_money);
                menuItems.add(new MenuItem(51, R.drawable.ic_upi_icon, tab_more, "51"));
            }


            // The role is compared by exact string, and the three role names differ, so at most
            // one of the three role blocks adds tiles. Other roles, such as "Vendor", skip all
            // three.
            if ((session.getRole().equals("SDealer"))) {
                String tab_add_users = getResources().getString(R.string.ADD_USERS) + "\n";
                String tab_cr_dr = getResources().getString(R.string.CR_DR);
                String tab_cr = getResources().getString(R.string.CR);
                String tab_mdealer = getResources().getString(R.string.MDEALER_LIST);
                String tab_dealer = getResources().getString(R.string.DEALER_LIST);
                String tab_vendor = getResources().getString(R.string.VENDOR_LIST);
                String tab_user_payment_request = getResources().getString(R.string.O_USER_PAYMENT_REQUEST);
                String tab_downline = getResources().getString(R.string.R_DOWNLINE_HISTORY);


                // Add-users is added unconditionally inside each of the three role blocks.
                menuItems.add(new MenuItem(101, R.drawable.ic_adduser_new, tab_add_users, "101"));

                // Debit only changes the label. Credit off means no tile 102; credit on with debit
                // "true" uses the CR_DR label; credit on with debit off uses the CR label. The id
                // stays 102 in both cases.
                if ((session.getCreditEnabled().equals("true"))) {

                    if ((session.getDebitEnabled().equals("true"))) {
                        menuItems.add(new MenuItem(102, R.drawable.ic_credit_debit_new, tab_cr_dr, "102"));
                    }else{
                        menuItems.add(new MenuItem(102, R.drawable.ic_credit_debit_new, tab_cr, "102"));
                    }
                }
                // Tile 103 is offered only in this SDealer block; the MDealer block starts at tile
                // 104 and the Dealer block at 105.
                if ((session.getMDealerListEnabled().equals("true"))) {
                    menuItems.add(new MenuItem(103, R.drawable.team, tab_mdealer, "103"));
                }

                if ((session.getDealerListEnabled().equals("true"))) {
                    menuItems.add(new MenuItem(104, R.drawable.team, tab_dealer, "104"));
                }

                if ((session.getVendorListEnabled().equals("true"))) {
                    menuItems.add(new MenuItem(105, R.drawable.team, tab_vendor, "105"));
                }

                if ((session.getUserPaymentRequestEnabled().equals("true"))) {
                    menuItems.add(new MenuItem(106, R.drawable.user_payment_request, tab_user_payment_request, "106"));
                }

                // Tile 107 always closes each of the three role blocks, whatever their flags.
                menuItems.add(new MenuItem(107, R.drawable.trans_downline, tab_downline, "107"));
            }

            // Same pattern as the SDealer block but without tile 103.
            if ((session.getRole().equals("MDealer"))) {

                String tab_add_users = getResources().getString(R.string.ADD_USERS) + "\n";
                String tab_cr_dr = getResources().getString(R.string.CR_DR);
                String tab_cr = getResources().getString(R.string.CR);

                String tab_dealer = getResources().getString(R.string.DEALER_LIST);
                String tab_vendor = getResources().getString(R.string.VENDOR_LIST);
                String tab_user_payment_request = getResources().getString(R.string.O_USER_PAYMENT_REQUEST);
                String tab_downline = getResources().getString(R.string.R_DOWNLINE_HISTORY);


                menuItems.add(new MenuItem(101, R.drawable.ic_adduser_new, tab_add_users, "101"));

                if ((session.getCreditEnabled().equals("true"))) {

                    if ((session.getDebitEnabled().equals("true"))) {
                        menuItems.add(new MenuItem(102, R.drawable.ic_credit_debit_new, tab_cr_dr, "102"));
                    }else{
                        menuItems.add(new MenuItem(102, R.drawable.ic_credit_debit_new, tab_cr, "102"));
                    }
                }


                if ((session.getDealerListEnabled().equals("true"))) {
                    menuItems.add(new MenuItem(104, R.drawable.team, tab_dealer, "104"));
                }

                if ((session.getVendorListEnabled().equals("true"))) {
                    menuItems.add(new MenuItem(105, R.drawable.team, tab_vendor, "105"));
                }

                if ((session.getUserPaymentRequestEnabled().equals("true"))) {
                    menuItems.add(new MenuItem(106, R.drawable.user_payment_request, tab_user_payment_request, "106"));
                }

                menuItems.add(new MenuItem(107, R.drawable.trans_downline, tab_downline, "107"));
            }

            // Dealer gets only tiles 101, 102, 105, 106 and 107, each under the same flag rules as
            // the blocks above.
            if ((session.getRole().equals("Dealer"))) {

                String tab_add_users = getResources().getString(R.string.ADD_USERS) + "\n";
                String tab_cr_dr = getResources().getString(R.string.CR_DR);
                String tab_cr = getResources().getString(R.string.CR);

                String tab_vendor = getResources().getString(R.string.VENDOR_LIST);
                String tab_user_payment_request = getResources().getString(R.string.O_USER_PAYMENT_REQUEST);
                String tab_downline = getResources().getString(R.string.R_DOWNLINE_HISTORY);


                menuItems.add(new MenuItem(101, R.drawable.ic_adduser_new, tab_add_users, "101"));

                if ((session.getCreditEnabled().equals("true"))) {

                    if ((session.getDebitEnabled().equals("true"))) {
                        menuItems.add(new MenuItem(102, R.drawable.ic_credit_debit_new, tab_cr_dr, "102"));
                    }else{
                        menuItems.add(new MenuItem(102, R.drawable.ic_credit_debit_new, tab_cr, "102"));
                    }
                }

                if ((session.getVendorListEnabled().equals("true"))) {
                    menuItems.add(new MenuItem(105, R.drawable.team, tab_vendor, "105"));
                }

                if ((session.getUserPaymentRequestEnabled().equals("true"))) {
                    menuItems.add(new MenuItem(106, R.drawable.user_payment_request, tab_user_payment_request, "106"));
                }

                menuItems.add(new MenuItem(107, R.drawable.trans_downline, tab_downline, "107"));
            }

            // From here on the tiles are common to every role; these labels carry a trailing
            // newline.
            String tab_kyc = getResources().getString(R.string.title_nav_kyc) + "\n";
            String tab_reports = getResources().getString(R.string.title_nav_reports) + "\n";
            String tab_account = getResources().getString(R.string.title_nav_account) + "\n";
            String tab_dmr_account = getResources().getString(R.string.title_nav_dmr_history) + "\n";
            String tab_payment_request = getResources().getString(R.string.PAYMENT_REQUEST) + "\n";
            String tab_acc_fills = getResources().getString(R.string.title_nav_account_fills) + "\n";
            String tab_dmr_acc_fills = getResources().getString(R.string.title_nav_dmr_account_fills) + "\n";
            String tab_fund_transfer = getResources().getString(R.string.title_nav_fund_transfer) + "\n";
            String tab_dmr_fund_transfer = getResources().getString(R.string.title_nav_dmr_fund_transfer) + "\n";
            String tab_fund_recv = getResources().getString(R.string.title_nav_fund_recv) + "\n";
            String tab_dmr_fund_recv = getResources().getString(R.string.title_nav_dmr_fund_recv) + "\n";
            String tab_comm = getResources().getString(R.string.title_nav_comm) + "\n";
            String tab_bank = getResources().getString(R.string.title_nav_bank) + "\n";
            String tab_notification = getResources().getString(R.string.title_nav_notification) + "\n";
            String tab_prof = getResources().getString(R.string.title_nav_edit_profile) + "\n";
            String tab_change_password = getResources().getString(R.string.title_nav_change_password) + "\n";
            String tab_dth = getResources().getString(R.string.title_nav_dth_tollfree) + "\n";
            String tab_share_feedback = getResources().getString(R.string.title_nav_share_feedback) + "\n";
            String tab_about_us = getResources().getString(R.string.title_nav_about_us) + "\n";
            String tab_contact_us = getResources().getString(R.string.title_nav_contact_us) + "\n";
            String tab_logout = getResources().getString(R.string.title_nav_logout) + "\n";


            // Tiles 0, 2, 9, 11, 7, 4 and 13 to 20 are added for every role; the others depend on
            // flags or role.
            menuItems.add(new MenuItem(0, R.drawable.ic_clock, tab_account, "0"));

            if ((session.getKycEnabled().equals("true"))) {
                menuItems.add(new MenuItem(1, R.drawable.ic_identification_documents, tab_kyc, "1"));
            }

            menuItems.add(new MenuItem(2, R.drawable.ic_event_note, tab_reports, "2"));

            if ((session.getDmrEnabled().equals("true"))) {
                menuItems.add(new MenuItem(3, R.drawable.ic_money_four, tab_dmr_account, "3"));
            }

            if ((session.getPaymentRequestEnabled().equals("true"))) {
                menuItems.add(new MenuItem(6, R.drawable.ic_payment_request, tab_payment_request, "6"));
            }

            menuItems.add(new MenuItem(9, R.drawable.ic_phone_menu, tab_fund_transfer, "9"));

            if ((session.getDmrEnabled().equals("true"))) {
                menuItems.add(new MenuItem(10, R.drawable.ic_phone_menu, tab_dmr_fund_transfer, "10"));
            }

            menuItems.add(new MenuItem(11, R.drawable.ic_credit_debit_new, tab_fund_recv, "11"));

            // Tile 7 is added in both branches, so the order is 12, 7, 8 with the flag on and just
            // 7 with it off.
            if ((session.getDmrEnabled().equals("true"))) {
                menuItems.add(new MenuItem(12, R.drawable.ic_credit_debit_new, tab_dmr_fund_recv, "12"));

                menuItems.add(new MenuItem(7,R.drawable.trans_account_fill, tab_acc_fills, "7"));

                menuItems.add(new MenuItem(8,R.drawable.trans_account_fill_dmr, tab_dmr_acc_fills, "8"));
            }else {
                menuItems.add(new MenuItem(7,R.drawable.trans_account_fill, tab_acc_fills, "7"));
            }



            menuItems.add(new MenuItem(4, R.drawable.ic_insert_chart, tab_comm, "4"));

            // Bank details are left out only when the role is exactly "Vendor".
            if (!(session.getRole().equals("Vendor"))) {
                menuItems.add(new MenuItem(5, R.drawable.ic_banksvg, tab_bank, "5"));
            }

            menuItems.add(new MenuItem(13, R.drawable.ic_menu_notifications, tab_notification, "13"));

            menuItems.add(new MenuItem(14, R.drawable.ic_teacher, tab_prof, "14"));

            menuItems.add(new MenuItem(15, R.drawable.ic_menu_password_red, tab_change_password, "15"));

            menuItems.add(new MenuItem(16, R.drawable.ic_customer_care, tab_dth, "16"));

            menuItems.add(new MenuItem(17, R.drawable.ic_menu_feedback, tab_share_feedback, "17"));

            menuItems.add(new MenuItem(18, R.drawable.ic_menu_aboutus, tab_about_us, "18"));

            menuItems.add(new MenuItem(19, R.drawable.ic_menu_contactus, tab_contact_us, "19"));

            // Logout is always the last tile when the method completes.
            menuItems.add(new MenuItem(20, R.drawable.ic_logout, tab_logout, "20"));
        }catch (Exception e){
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }


        return menuItems;
    }

    /**
     * Sends the API token to the slider-images endpoint; the result comes back through
     * callbackListener. When onResult receives the status "899", it builds the banners.
     */
    public void fetchSummary() {
        try {
            if (NetworkHelper.instance.isConnected(getActivity())) {
                Map<String, String> map = new HashMap<>();

                map.put(AppConfig.apiTokenKey, session.getApiToken());
                map.put(AppConfig.formatParam, AppConfig.jsonKey);
                SummaryApi.getInstance(getActivity()).request(callbackListener, AppConfig.sliderImagesUrl, map);
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        }catch (Exception e){
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds the slider from whatever AppState.bannerImages holds when it is called. It is run
     * only from onResult when the status is "899".
     */
    public final void setupBannerSlider(){
        try {
            List<BannerItem> banners = new ArrayList<>();

                        // Fall back to the app logo when no banner images are loaded
                        if(AppState.bannerImages!=null && AppState.bannerImages.size()>0){
                            for(int i=0;i<AppState.bannerImages.size();i++){
                                // Only spaces are encoded. For example, "a b.png" becomes
                                // "a%20b.png", and every other character is left unchanged.
                                banners.add(new RemoteBannerItem(AppState.bannerImages.get(i).getUrl().replaceAll(" ", "%20")));
                            }
                        }else{
                            // A null or empty list gives exactly one local banner, so the slider
                            // is never handed an empty list.
                            banners.add(new LocalBannerItem(R.drawable.logo));
                        }

                        bannerSlider.setBanners(banners);
        // Taps on banners are received but have no effect.
        bannerSlider.setOnBannerClickListener(new BannerClickListener() {
            @Override
            public void onClick(int i) {

            }

        });
        }catch (Exception e){
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Logs in again with the stored username, password, IP and registration id to reload account
     * data; the outcome reaches onResult through callbackListener.
     */
    public final void refreshAccountData() {
        try {
            if (NetworkHelper.instance.isConnected(getActivity())) {
                Map<String, String> map = new HashMap<>();
                map.put(AppConfig.uidKey, session.getUsername());
                map.put(AppConfig.passwordKey, session.getPassword());
                map.put(AppConfig.ipKey, session.getIpAddress());
                map.put(AppConfig.registrationIdKey, session.getRegistrationId());
                map.put(AppConfig.formatParam, AppConfig.jsonKey);
                // The username and password go both inside the form map and as separate arguments
                // to login.
                LoginApi.getInstance(getActivity()).login(callbackListener, session.getUsername(), session.getPassword(), true, AppConfig.loginUrl, map);

            } else {
                // onClick has already hidden the button, shown the indicator and blocked touches.
                // With no network nothing will call back, so this branch restores all three before
                // showing the warning.
                rootView.findViewById(R.id.refresh_fab).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        }catch (Exception e){
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Only the refresh button is registered with this listener in onCreateView.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.refresh_fab) {
                rootView.findViewById(R.id.refresh_fab).setVisibility(View.GONE);
                rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.VISIBLE);
                // Block touches while the refresh is running
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // The three UI changes above must happen before the request, because the offline
                // branch and onResult both assume they are in place and undo them.
                refreshAccountData();
            }
        }catch (Exception e){
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * The session parameter hides the field of the same name, so the null check below applies to
     * the argument only. A null apiName would throw and be caught, leaving no UI change.
     */
    @Override
    public void onSenderFetched(DatabaseHelper session, ApiResponse loginResponse, String apiName, String message) {

            try {

                if(session==null || loginResponse==null) {
                    // A missing session or response leads to logout only when apiName is exactly
                    // "log"; any other name does nothing in this branch.
                    if(apiName.equals("log")){
                        requestLogout();
                    }
                }else{
                    // With both values present, this locks touches again and starts another
                    // re-login, which ends in onResult.
                    rootView.findViewById(R.id.refresh_fab).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.VISIBLE);
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    refreshAccountData();
                }

                // The session manager is set up only once; later calls find it ready and leave it
                // as it is.
                SessionManager sm = SessionManager.getInstance();
                if (!sm.isInited()) {
                    sm.init(SessionUtils.createDefault(getActivity()));
                }
            }catch (Exception e){
                ErrorLogger.getInstance().log(TAG);
                ErrorLogger.getInstance().recordException(e);
            }
    }


    /**
     * Handles every response status as a string. The first three statements restore the button,
     * hide the indicator and re-enable touches before any branch, so each outcome leaves the
     * screen usable.
     */
    @Override
    public void onResult(String statusCode, String message) {
        try {
            rootView.findViewById(R.id.refresh_fab).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // On success the marquee is refreshed from the stored news. Its visibility is not
            // changed, so a marquee hidden in onCreateView stays hidden.
            if (statusCode.equals("SUCCESS")) {
                try {
                    marqueeText.setText(Html.fromHtml(session.getNews()));
                    marqueeText.setSingleLine(true);
                    marqueeText.setSelected(true);
                    // Reports back to the main listener captured in onCreate, passing no response
                    // object.
                    if (mainListener != null)
                        mainListener.onSenderFetched(session, null, "1", "2");
                } catch (Exception e) {
                    ErrorLogger.getInstance().log(TAG);
                    ErrorLogger.getInstance().recordException(e);
                    e.printStackTrace();
                }
            } else if (statusCode.equals("LOGINOTP")) {
                rootView.findViewById(R.id.refresh_fab).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                Intent mainIntent = new Intent(getActivity(), OTPActivity.class);
                startActivity(mainIntent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (statusCode.equals("899")) {
                 setupBannerSlider();
            } else if (statusCode.equals("LOGOUT")) {
                // The stored login state is reset before the login screen opens, unlike the FAILED
                // branch below.
                session.setLoginState(AppConfig.logoutAction, AppConfig.zeroAmount, AppConfig.zeroAmount);
                Intent mainIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(mainIntent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                // The "" + prefix turns a null message into the text "null" instead of throwing.
                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_LONG).show();
            } else if (statusCode.equals("FAILED")) {
                rootView.findViewById(R.id.refresh_fab).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                Intent mainIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(mainIntent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (statusCode.equals("ERROR")) {
                rootView.findViewById(R.id.refresh_fab).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
            } else {
                rootView.findViewById(R.id.refresh_fab).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.server)).show();
            }
        }catch (Exception e){
            rootView.findViewById(R.id.refresh_fab).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    /**
     * The keyboard mode is set on the host window before super.onCreate. The session and the
     * helpers must exist before onCreateView, because it reads the session straight away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        session = new DatabaseHelper(getActivity());
        apiHelper = new ApiHelper(getActivity());
        // Both listener fields point to this fragment; callbackListener is the one passed to every
        // request.
        callbackListener = this;
        selfListener = this;
        // Registers this instance in a static field, so other code can reach the most recently
        // created dashboard.
        AppConfig.dashboardListener = this;
        // Takes a snapshot of the main listener at creation time; a later change to
        // AppConfig.mainListener is not seen by this fragment.
        mainListener = AppConfig.mainListener;

        // Same one-time setup as in onSenderFetched, so the session manager is ready whichever of
        // the two runs first.
        SessionManager sm = SessionManager.getInstance();
        if (!sm.isInited()) {
            sm.init(SessionUtils.createDefault(getActivity()));
        }
    }
}
