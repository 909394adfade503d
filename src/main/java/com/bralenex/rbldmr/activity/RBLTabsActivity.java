/*
 * Shows a three-tab screen for a sender: a beneficiary list, transactions and adding a
 * beneficiary. The sender's name, gender and monthly limit come from a DatabaseHelper session.
 * onCreate wires the views and registers the activity in static AppConfig listener fields, then
 * refreshView sends history, bank list and beneficiary list requests with this activity as
 * callback and builds the pager and tab icons. When onResult receives the BDL0 status it rebuilds
 * the pager and picks the tab to show, falling back to the Add tab when
 * RblSettingsHolder.beneficiaryList is empty. onTabChanged stores a new tab index and repeats the
 * whole refresh, and onDestroy drops the static registrations.
 */
package com.bralenex.rbldmr.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bralenex.R;
import com.google.android.material.tabs.TabLayout;

import app.config.AppConfig;
import app.config.NetworkHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import dmrrequest.BankListRequest;
import logging.ErrorLogger;
import rbl.RblSettingsHolder;
import rblfragment.AddBeneficiaryFragment;
import rblfragment.BeneficiaryListFragment;
import rblfragment.TransactionsFragment;
import rbllistener.SendMoneyListener;
import rblrequest.RblBeneficiaryListRequest;
import rblrequest.RblHistoryRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.ApiCallbackListener;
import listener.ResultListener;

import model.ApiResponse;

import storage.DatabaseHelper;

/**
 * Implements three callback interfaces itself, so one instance serves as the listener passed to
 * the requests and as the one stored in AppConfig.
 */
public class RBLTabsActivity extends AppCompatActivity implements ApiCallbackListener, ResultListener, SendMoneyListener {

    public static final String logTag = RBLTabsActivity.class.getSimpleName();

    public Context context;
    public ApiCallbackListener responseListener;
    public SendMoneyListener sendMoneyListener;
    public DatabaseHelper session;
    public ProgressDialog progressDialog;
    public CoordinatorLayout coordinatorLayout;
    public ImageView genderImage;
    public TextView backButton;
    /**
     * Compared with session.getRblGender() by case-sensitive equals, so only an exact match swaps
     * in the woman icon.
     */
    public String femaleGender = "FEMALE";
    public TextView senderNameView;
    public TextView limitView;
    /**
     * Index of the tab to show after the beneficiary list arrives; starts from
     * AppConfig.rblSelectedTab and is replaced by onTabChanged.
     */
    public int selectedTab = 0;
    public ResultListener bankListener;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public Toolbar toolbar;
    /**
     * Index of the Add page, the third fragment added in setupViewPager; shown instead of
     * selectedTab when there are no beneficiaries.
     */
    public int fallbackTab = 2;
    public Bundle savedBundle;

    static {
        // Runs once when the class loads, before any instance inflates its layout, so vector
        // drawable resources can be loaded through the compat path.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Sends RblHistoryRequest to rblHistoryUrl; no progress dialog is shown for this call.
     */
    public void requestTransactionList() {
        try {
            // Offline, nothing is sent and only a warning dialog appears; no retry follows.
            if (NetworkHelper.instance.isConnected(getApplicationContext())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.apiTokenKey, session.getApiToken());
                params.put("SessionID", session.getRblSessionId());
                params.put("RemitterCode", session.getRblRemitterCode());
                params.put(AppConfig.formatParam, AppConfig.jsonKey);
                RblHistoryRequest.getInstance(getApplicationContext()).sendRequest(responseListener, AppConfig.rblHistoryUrl, params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so refreshView still goes on to the next request.
            e.printStackTrace();
            ErrorLogger.getInstance().log(logTag);
            ErrorLogger.getInstance().recordException(e);
        }
    }
    /**
     * Sends RblBeneficiaryListRequest to rblQueryBeneficiaryListUrl and shows the progress dialog,
     * which stays up until onResult dismisses it.
     */
    public void requestBeneficiaryList() {
        try {
            if (NetworkHelper.instance.isConnected(getApplicationContext())) {
                // The dialog was made non-cancelable in onCreate, so the user cannot dismiss it
                // with back while the list loads.
                progressDialog.setMessage(AppConfig.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.apiTokenKey, session.getApiToken());
                params.put("SessionID", session.getRblSessionId());
                params.put("RemitterCode", session.getRblRemitterCode());
                params.put(AppConfig.formatParam, AppConfig.jsonKey);
                RblBeneficiaryListRequest.getInstance(getApplicationContext()).sendRequest(responseListener, AppConfig.rblQueryBeneficiaryListUrl, params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(logTag);
            ErrorLogger.getInstance().recordException(e);
        }
    }
    public void requestBankList() {
        try {
            if (NetworkHelper.instance.isConnected(getApplicationContext())) {
                // Only the API token and format are sent; unlike the other two requests, the bank
                // list uses no RBL session ID or remitter code and shows no progress dialog.
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.apiTokenKey, session.getApiToken());
                params.put(AppConfig.formatParam, AppConfig.jsonKey);
                BankListRequest.getInstance(getApplicationContext()).sendRequest(responseListener, AppConfig.dmrGetBanksUrl, params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(logTag);
            ErrorLogger.getInstance().recordException(e);
        }
    }
    /**
     * Guarded by isShowing so onResult can call it safely for replies that arrive when
     * showProgress never ran.
     */
    public final void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Puts an inflated custom_tab view with a label and a top icon on each of the three tabs.
     * getTabAt only returns these tabs after setupWithViewPager has built them from a three-page
     * adapter, so this must run after setupViewPager and setupWithViewPager.
     */
    public final void setupTabIcons() {
        TextView customTab1 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        customTab1.setText(getApplicationContext().getResources().getString(R.string.icon_BenList));
        customTab1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_bene, 0, 0);
        tabLayout.getTabAt(0).setCustomView(customTab1);

        TextView customTab2 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        customTab2.setText(getApplicationContext().getResources().getString(R.string.imps_trans));
        customTab2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_benlist, 0, 0);
        tabLayout.getTabAt(1).setCustomView(customTab2);

        TextView customTab3 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        customTab3.setText(getApplicationContext().getResources().getString(R.string.add_ben));
        customTab3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_addben, 0, 0);
        tabLayout.getTabAt(2).setCustomView(customTab3);
    }
    /**
     * Builds a fresh adapter with new fragment instances on each call; the addFragment order fixes
     * index 0 Beneficiaries, 1 Transactions, 2 Add, which fallbackTab and setupTabIcons rely on.
     */
    public final void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new BeneficiaryListFragment(), "Beneficiaries");
        adapter.addFragment(new TransactionsFragment(), "Transactions");
        adapter.addFragment(new AddBeneficiaryFragment(), "Add");
        viewPager.setAdapter(adapter);
    }
    /**
     * The isShowing check keeps a second call from showing a dialog that is already up.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
    /**
     * Order matters here: the three requests are sent before the pager exists, and
     * onResult later calls setupViewPager(viewPager), so viewPager must be assigned in
     * this method before any reply arrives on the main thread.
     */
    public final void refreshView() {
        try {
            requestTransactionList();
            requestBankList();
            requestBeneficiaryList();
            // The pager, then the tabs, then the icons are set up in this order, because
            // setupTabIcons needs the tabs that setupWithViewPager creates from the adapter.
            viewPager = findViewById(R.id.viewpager);
            setupViewPager(viewPager);
            tabLayout = findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            setupTabIcons();
            // Only the exact FEMALE value changes the image; any other value keeps the layout's
            // default drawable.
            if (session.getRblGender().equals(femaleGender)) {
                genderImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_woman));
            }
            senderNameView.setText(session.getRblSenderName());
            // Double.toString decides the format: a limit of 5000 shows as 5000.0, while 12000000
            // shows as 1.2E7.
            limitView.setText("Available Monthly Limit රු. " + Double.valueOf(session.getRblMonthlyLimit()).toString());

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(logTag);
            ErrorLogger.getInstance().recordException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the keyboard stays hidden when the screen first appears.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rbl_tabs);

        // context, responseListener, bankListener and sendMoneyListener all point at this
        // instance; the request methods pass responseListener as their callback.
        context = this;
        savedBundle = savedInstanceState;
        responseListener = this;
        bankListener = this;
        sendMoneyListener = this;

        // Registers this activity in static AppConfig fields, which onDestroy clears again.
        AppConfig.rblTabsListener = this;
        AppConfig.rblTabsSendMoneyListener = this;

        // The starting tab comes from a shared static value, not from the launch intent.
        selectedTab = AppConfig.rblSelectedTab;

        session = new DatabaseHelper(getApplicationContext());

        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        coordinatorLayout = findViewById(R.id.coordinator);
        toolbar = findViewById(R.id.toolbar);
        genderImage = findViewById(R.id.gender);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        senderNameView = findViewById(R.id.sendername);
        limitView = findViewById(R.id.limit);

        // Runs last because it uses session, progressDialog and every view found above.
        refreshView();
    }

    @Override
    public void onSenderFetched(DatabaseHelper senderDetails, ApiResponse apiResponse, String status, String message) {
        try {
            if (senderDetails != null) {
                senderNameView.setText(senderDetails.getRblSenderName());
                limitView.setText("Available Monthly Limit රු. " + Double.valueOf(senderDetails.getRblMonthlyLimit()).toString());

            } else {
                senderNameView.setText(session.getRblSenderName());
                limitView.setText("Available Monthly Limit රු. " + Double.valueOf(session.getRblMonthlyLimit()).toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(logTag);
            ErrorLogger.getInstance().recordException(e);
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment grows together, so
     * position i in getItem and getPageTitle refers to the same page.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears each static slot only if it still holds this instance, so destroying an older
        // activity does not unregister a newer one that already replaced it.
        if (AppConfig.rblTabsListener == this) AppConfig.rblTabsListener = null;
        if (AppConfig.rblTabsSendMoneyListener == this) AppConfig.rblTabsSendMoneyListener = null;
        super.onDestroy();
    }

    @Override
    public void onResult(String status, String message) {
        try {
            // Runs first for every status, so errors and successes alike close the dialog opened
            // by requestBeneficiaryList.
            dismissProgress();
            // A null status throws here, and the catch below logs it.
            if (status.equals("BDL0")) {
                // A new adapter replaces the one from refreshView. TabLayout, linked by
                // setupWithViewPager, then rebuilds its tabs from the page titles and drops the
                // custom views, so setupTabIcons is called again below.
                setupViewPager(viewPager);
                viewPager.setCurrentItem(selectedTab);
                // Without any beneficiaries, open the "Add" tab instead
                if (RblSettingsHolder.beneficiaryList.size() > 0) {
                    viewPager.setCurrentItem(selectedTab);
                } else {
                    // For example, with selectedTab 0 and an empty beneficiary list, the pager
                    // ends on index 2, the Add page.
                    viewPager.setCurrentItem(fallbackTab);
                }
                setupTabIcons();

            } else if (status.equals("RGH0")) {
            } else if (status.equals("RGH1")) {
                // RGH1 shows the server message as a long toast; RGH0 above gives no feedback at
                // all.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            } else {
                // Every other status, ERROR included, shows the message in a warning dialog.
                SweetAlertDialog pdialog;
                if (status.equals("ERROR")) {
                    pdialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.oops))
                            .setContentText(message);
                } else {
                    pdialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.oops))
                            .setContentText(message);
                }
                pdialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(logTag);
            ErrorLogger.getInstance().recordException(e);
        }
    }

    @Override
    public void onTabChanged(int index, String status, String message) {
        try {
            // The new index is applied only when onResult later handles BDL0; meanwhile
            // refreshView re-sends all three requests and rebuilds the pager with new fragment
            // instances.
            selectedTab = index;
            refreshView();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(logTag);
            ErrorLogger.getInstance().recordException(e);
        }
    }
}
