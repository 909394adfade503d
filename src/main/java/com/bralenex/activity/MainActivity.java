/*
 * Hosts HomeFragment and shows the balance held in the session store. The balance is set once on
 * create and again whenever onSenderFetched is called through AppConfig.mainListener. The services
 * button slides in ReportServicesActivity. The money transfer button checks the sender's mobile
 * and queries its RBL registration. It opens RBLTabsActivity only on QR0.
 */
package com.bralenex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bralenex.R;
import com.bralenex.rbldmr.activity.RBLTabsActivity;

import java.util.HashMap;
import java.util.Map;

import app.config.AppConfig;
import app.dashboard.HomeFragment;
import cn.pedant.SweetAlert.SweetAlertDialog;
import listener.ResultListener;
import model.ApiResponse;
import requests.RblQueryRegistrationRequest;
import storage.DatabaseHelper;

/**
 * The dashboard: hosts HomeFragment, shows the balance that its refresh brings, and opens the
 * services screen and the money transfer.
 */
public class MainActivity extends AppCompatActivity implements ResultListener {
    private TextView balanceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Publishing this activity as the shared listener lets code elsewhere reach
        // onSenderFetched and refresh the balance shown here.
        AppConfig.mainListener = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        balanceView = findViewById(R.id.balance);
        // The balance starts from what the session already stores, before any refresh.
        showBalance(new DatabaseHelper(this));
        findViewById(R.id.btn_services).setOnClickListener(v -> {
            startActivity(new Intent(this, ReportServicesActivity.class));
            overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        });
        findViewById(R.id.btn_money_transfer).setOnClickListener(v -> findSender());
        // The fragment is added only on the first creation. After recreation the fragment manager
        // restores the existing one, so a second HomeFragment is not put in its place.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        }
    }

    /** Looks up the RBL sender of the mobile entered, then opens the money transfer for them. */
    private void findSender() {
        EditText mobileInput = findViewById(R.id.sender_mobile);
        String mobile = mobileInput.getText().toString().trim();
        // Only the length is checked: exactly 10 characters after trimming, with no check that
        // they are digits.
        if (mobile.length() != 10) {
            mobileInput.setError(getString(R.string.err_sender_mobile));
            return;
        }
        DatabaseHelper session = new DatabaseHelper(this);
        Map<String, String> params = new HashMap<>();
        params.put(AppConfig.apiTokenKey, session.getApiToken());
        params.put("SessionID", session.getRblSessionId());
        params.put("Mobile", mobile);
        params.put(AppConfig.formatParam, AppConfig.jsonKey);
        RblQueryRegistrationRequest.getInstance(this).sendRequest((result, message) -> {
            // QR0 opens the transfer tabs and leaves the dashboard open behind them; any other
            // code shows the server's message.
            if (result.equals("QR0")) {
                startActivity(new Intent(this, RBLTabsActivity.class));
            } else {
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
            }
        }, AppConfig.rblQueryRegistrationUrl, params);
    }

    @Override
    public void onSenderFetched(DatabaseHelper session, ApiResponse response, String apiName, String message) {
        showBalance(session);
    }

    private void showBalance(DatabaseHelper session) {
        // For example, a stored balance of 250.00 shows as the balance label followed by 250.00.
        balanceView.setText(AppConfig.balanceLabel + session.getBalance());
    }
}
