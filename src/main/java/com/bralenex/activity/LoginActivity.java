/*
 * Is the launcher screen. A session whose login state is "login" goes straight to the dashboard
 * without building this layout. Otherwise the screen loads the site settings in the background and
 * waits for the login button. It validates the two fields and sends the login through LoginApi
 * with this activity as the callback. onResult then routes by result code to the dashboard, the
 * OTP screen or a warning dialog.
 */
package com.bralenex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.bralenex.R;

import java.util.HashMap;
import java.util.Map;

import api.LoginApi;
import api.SettingsRequest;
import app.config.AppConfig;
import cn.pedant.SweetAlert.SweetAlertDialog;
import listener.ApiCallbackListener;
import storage.DatabaseHelper;

/**
 * The launcher: loads the site settings, then signs the user in. A session already signed in
 * opens the dashboard directly.
 */
public class LoginActivity extends AppCompatActivity implements ApiCallbackListener {
    private DatabaseHelper session;
    private EditText usernameInput, passwordInput;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new DatabaseHelper(this);
        // This returns before setContentView, so none of the fields below are set on this path.
        // open finishes this activity.
        if (session.getLoginState().equals("login")) {
            open(MainActivity.class);
            return;
        }
        setContentView(R.layout.activity_login);
        usernameInput = findViewById(R.id.input_username);
        passwordInput = findViewById(R.id.input_password);
        progressDialog = new ProgressDialog(this);
        // The dialog cannot be dismissed by the user, so it stays up until onResult closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(AppConfig.pleaseWaitMessage);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        Map<String, String> params = new HashMap<>();
        params.put(AppConfig.formatParam, AppConfig.jsonKey);
        // Only an ERROR from the settings load is shown; every other result passes silently.
        SettingsRequest.getInstance(this).fetch((result, message) -> {
            if (result.equals("ERROR")) {
                show(message);
            }
        }, AppConfig.settingsUrl, params);
    }

    private void login() {
        // Both values are trimmed, so input made only of spaces counts as empty.
        String username = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // The username is checked first, so only one field gets an error at a time.
        if (username.isEmpty()) {
            usernameInput.setError(getString(R.string.err_username));
            return;
        }
        if (password.isEmpty()) {
            passwordInput.setError(getString(R.string.err_password));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(AppConfig.uidKey, username);
        params.put(AppConfig.passwordKey, password);
        // The IP address and registration id come from the session store, not from the form.
        params.put(AppConfig.ipKey, session.getIpAddress());
        params.put(AppConfig.registrationIdKey, session.getRegistrationId());
        params.put(AppConfig.formatParam, AppConfig.jsonKey);
        progressDialog.show();
        LoginApi.getInstance(this).login(this, username, password, true, AppConfig.loginUrl, params);
    }

    @Override
    public void onResult(String result, String message) {
        // This is dismissed before any branch, so every outcome, known or not, closes the progress
        // dialog.
        progressDialog.dismiss();
        if (result.equals("SUCCESS")) {
            open(MainActivity.class);
        } else if (result.equals("LOGINOTP")) {
            // LOGINOTP hands over to the OTP screen instead of the dashboard.
            open(OTPActivity.class);
        } else if (result.equals("FAILED") || result.equals("ERROR")) {
            show(message);
        } else {
            // Any unexpected code shows the generic server message instead of the server's text.
            show(getString(R.string.server));
        }
    }

    private void show(String message) {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        // This screen finishes after starting the next one, so Back does not return to the login
        // form.
        finish();
    }
}
