package com.bralenex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bralenex.R;

import app.config.AppConfig;
import app.dashboard.HomeFragment;
import listener.ResultListener;
import model.ApiResponse;
import storage.DatabaseHelper;

/**
 * The dashboard: hosts HomeFragment, shows the balance that its refresh brings, and opens the
 * services screen.
 */
public class MainActivity extends AppCompatActivity implements ResultListener {
    private TextView balanceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppConfig.mainListener = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        balanceView = findViewById(R.id.balance);
        showBalance(new DatabaseHelper(this));
        findViewById(R.id.btn_services).setOnClickListener(v -> {
            startActivity(new Intent(this, ReportServicesActivity.class));
            overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        }
    }

    @Override
    public void onSenderFetched(DatabaseHelper session, ApiResponse response, String apiName, String message) {
        showBalance(session);
    }

    private void showBalance(DatabaseHelper session) {
        balanceView.setText(AppConfig.balanceLabel + session.getBalance());
    }
}
