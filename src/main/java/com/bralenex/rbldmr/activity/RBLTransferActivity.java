/*
 * Lets a user send money from the stored sender to one beneficiary whose bank details arrive as
 * intent extras. On creation it fills the screen from the extras and the DatabaseHelper session,
 * then sends a keep-alive request carrying the stored session id. The transfer button checks the
 * amount, asks for confirmation in a dialog, and posts the transfer with the chosen payment mode.
 * A SUCCESS or PENDING reply starts a sender query and a fresh login to refresh the stored limit.
 * Every network method first checks connectivity and shows a warning dialog instead when offline.
 */
package com.bralenex.rbldmr.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import api.LoginApi;

import com.bralenex.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import app.config.AppConfig;
import app.config.NetworkHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import storage.DatabaseHelper;

import logging.ErrorLogger;

import java.util.HashMap;
import java.util.Map;

import api.SimpleStatusRequest;
import requests.RblQueryRegistrationRequest;
import requests.RblTransferRequest;

import rbl.RblSettingsHolder;

import listener.ApiCallbackListener;
import listener.ResultListener;
import listeners.TransferResponseListener;

import model.ApiResponse;

/**
 * Every request below is handed this instance as its listener, so replies come back to
 * onApiResponse or onResult on the same activity.
 */
public class RBLTransferActivity extends AppCompatActivity implements View.OnClickListener, ApiCallbackListener, TransferResponseListener {

    /**
     * Label passed to ErrorLogger.log just before each caught exception is recorded.
     */
    public static final String TAG = RBLTransferActivity.class.getSimpleName();
    public TextView senderNameView, limitView, backButton, bankNameView, accountNameView, accountNumberView, ifscView;
    public ImageView genderIcon;
    public EditText amountInput;
    public RadioGroup paymentModeGroup;
    public TextView amountErrorView;
    /**
     * The beneficiary fields come from the intent extras. paymentType is changed by the radio
     * group, and transactionRef is rebuilt each time a transfer is confirmed.
     */
    public String paymentType, gender, remitterId, beneficiaryId, bankName, ifsc, accountName, accountNumber, transactionRef;
    public DatabaseHelper userSession;
    public ProgressDialog progressDialog;
    public CoordinatorLayout coordinatorLayout;
    public Context context;
    public ResultListener primaryCallback, secondaryCallback, tertiaryCallback;
    public ApiCallbackListener responseListener;
    public TransferResponseListener transferListener;
        static {
            // Turns on AppCompat's support for vector drawables referenced from resources, once
            // for the whole class.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }

    public RBLTransferActivity() {
        // The transfer goes as IMPS until NEFT is picked. The gender string is only the value
        // compared with the stored gender to choose the icon.
        paymentType = "IMPS";
        gender = "FEMALE";
        transactionRef="";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard open when the screen appears, so the amount can be typed at
        // once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(R.layout.activity_rbltransfer);
        context = this;
        responseListener = this;
        transferListener = this;
        // Three shared listeners from AppConfig are kept as callbacks and are notified together in
        // onResult.
        primaryCallback = AppConfig.alertDialog;
        secondaryCallback = AppConfig.dashboardListener;
        tertiaryCallback = AppConfig.primaryDialog;
        // Source of the API token, RBL session id, sender name, sender mobile, gender, monthly
        // limit and login credentials used across this screen.
        userSession = new DatabaseHelper(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        // The dialog cannot be dismissed by the user. hideProgress is the only place that closes
        // it.
        progressDialog.setCancelable(false);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        backButton = (TextView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as onBackPressed: opens the tabs screen and finishes this one.
                startActivity(new Intent(context, RBLTabsActivity.class));
                ((Activity) context).finish();
            }
        });
        senderNameView = (TextView) findViewById(R.id.sendername);
        limitView = (TextView) findViewById(R.id.limit);
        amountInput = (EditText) findViewById(R.id.input_amt);
        amountErrorView = (TextView) findViewById(R.id.errorinputAmt);
        bankNameView = (TextView) findViewById(R.id.bankname);
        accountNameView = (TextView) findViewById(R.id.acname);
        accountNumberView = (TextView) findViewById(R.id.acno);
        ifscView = (TextView) findViewById(R.id.ifsc);
        genderIcon = (ImageView) findViewById(R.id.gender);
        try {
            // Each extra is cast to String, so a value of another type throws ClassCastException.
            // The catch below then skips the gender icon, sender name, limit and keep-alive.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                remitterId = (String) extras.get(AppConfig.beneCodeKey2);
                beneficiaryId = (String) extras.get(AppConfig.orgAckNoKey);
                bankName = (String) extras.get(AppConfig.bankKey);
                accountName = (String) extras.get(AppConfig.accountNameKey);
                accountNumber = (String) extras.get(AppConfig.accountNumberKey);
                ifsc = (String) extras.get(AppConfig.ifscKey);
                bankNameView.setText(bankName);
                accountNameView.setText(accountName);
                accountNumberView.setText(accountNumber);
                ifscView.setText(ifsc);
            }
            // A null stored gender throws here, which also skips the sender name, limit and
            // keep-alive.
            if (userSession.getRblGender().equals(gender)) {
                genderIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_woman));
            }
            senderNameView.setText(userSession.getRblSenderName());
            // The stored limit is a string. Double.valueOf throws on an empty or non-numeric
            // value, and that exception skips sendKeepAlive() below.
            limitView.setText("Available Monthly Limit රු. " + Double.valueOf(userSession.getRblMonthlyLimit()).toString());
            sendKeepAlive();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Set up outside the try above, so the radio group, amount watcher and button are wired
        // even when loading the extras or session fails.
        paymentModeGroup = (RadioGroup) findViewById(R.id.radiogroup);
        paymentModeGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.imps:
                                paymentType = "IMPS";
                                break;
                            case R.id.neft:
                                paymentType = "NEFT";
                                break;
                            default:
                                break;

                        }
                    }
                }
        );

        // The watcher reacts to every edit, so error text appears while the user types rather than
        // only on submit.
        amountInput.addTextChangedListener(new AmountTextWatcher(amountInput));
        findViewById(R.id.btn_transfer).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_transfer:
                    try {
                        // validateAmount runs first and shows its own error text. If the extras
                        // were missing, the ids stay null and the tap does nothing without any
                        // message.
                        if (validateAmount() && remitterId!=null && beneficiaryId!=null) {
                            new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
                                    .setTitleText(accountNumber)
                                    .setContentText(accountName+" ( "+accountNumber+" ) "+AppConfig.lineBreak+" Amount "+AppConfig.rupeeSymbol+amountInput.getText().toString().trim())
                                    .setCancelText(context.getString(R.string.cancel))
                                    .setConfirmText(context.getString(R.string.confirm))
                                    .showCancelButton(true)
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                            // Clearing the field fires the watcher with empty
                                            // text, which hides any amount error.
                                            amountInput.setText("");
                                        }
                                    })
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                            // The reference is the remitter and beneficiary ids
                                            // joined by an underscore, for example "R1" and "B7"
                                            // give "R1_B7".
                                            transactionRef=remitterId+"_"+beneficiaryId;
                                            // The amount is read again from the field when
                                            // confirmed, trimmed the same way as in
                                            // validateAmount.
                                            requestTransfer(amountInput.getText().toString().trim(),transactionRef,paymentType);
                                            if (amountInput!= null) {
                                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                                            }
                                        }
                                    })
                                    .show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // The outer catch records exceptions to ErrorLogger. The inner one above only prints
            // them.
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(ex);
        }
    }

    public final void sendKeepAlive() {
        try {
            // When offline nothing is sent. Only the warning dialog appears.
            if (NetworkHelper.instance.isConnected(context)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConfig.apiTokenKey, userSession.getApiToken());
                params.put("SessionID", userSession.getRblSessionId());
                params.put(AppConfig.formatParam, AppConfig.jsonKey);
                // The keep-alive reply goes to responseListener, which is this activity.
                SimpleStatusRequest.getInstance(context)
                        .fetch(responseListener,
                                AppConfig.rblKeepAliveUrl,
                                params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();

            }
        } catch (Exception ex) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    public final void refreshLimit() {
        try {
            if (NetworkHelper.instance.isConnected(context)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConfig.uidKey, userSession.getUsername());
                params.put(AppConfig.passwordKey, userSession.getPassword());
                params.put(AppConfig.ipKey, userSession.getIpAddress());
                params.put(AppConfig.registrationIdKey, userSession.getRegistrationId());
                params.put(AppConfig.formatParam, AppConfig.jsonKey);
                // Logs in again with the stored username and password, passed both as arguments
                // and inside params. This is how the stored limit is refreshed after a transfer.
                LoginApi.getInstance(context)
                        .login(
                                responseListener,
                                userSession.getUsername(),
                                userSession.getPassword(),
                                true,
                                AppConfig.loginUrl,
                                params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(ex);
        }
    }

    public final void querySenderRegistration() {
        try {
            if (NetworkHelper.instance.isConnected(context)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConfig.apiTokenKey, userSession.getApiToken());
                params.put("SessionID", userSession.getRblSessionId());
                params.put("Mobile", userSession.getSenderMobile());
                params.put(AppConfig.formatParam, AppConfig.jsonKey);
                // Asks the server about the stored sender mobile. The reply reaches this activity
                // through responseListener.
                RblQueryRegistrationRequest.getInstance(context)
                        .sendRequest(responseListener,
                                AppConfig.rblQueryRegistrationUrl,
                                params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(ex);
        }
    }

    public final void requestTransfer(String amount,String transactionRef,String paymentType) {
        try {
            if (NetworkHelper.instance.isConnected(context)) {
                // The progress dialog is shown only when a request is actually sent. The offline
                // branch leaves it hidden.
                progressDialog.setMessage(AppConfig.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConfig.apiTokenKey, userSession.getApiToken());
                params.put(AppConfig.mobileNumberParam, userSession.getSenderMobile());
                // A fixed operator value is sent with every transfer, together with the amount,
                // reference and payment mode in the extra fields.
                params.put(AppConfig.operatorParam, "89");
                params.put(AppConfig.amountParam, amount);
                params.put(AppConfig.extraField1Param, transactionRef);
                params.put(AppConfig.extraField2Param, paymentType);
                params.put(AppConfig.formatParam, AppConfig.jsonKey);
                // Unlike the other requests, this one uses transferListener. Its reply is expected
                // as a "TRANSFER" typed call to onApiResponse.
                RblTransferRequest.getInstance(context)
                        .sendRequest(transferListener,
                                AppConfig.rblRechargeUrl,
                                params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(ex);
        }
    }

    /**
     * Bound to the amount field in onCreate. The id check means it acts only when attached to
     * R.id.input_amt.
     */
    public class AmountTextWatcher implements TextWatcher {
        public View view;
        public AmountTextWatcher(View view) {
            this.view = view;
        }
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (view.getId()) {
                case R.id.input_amt:
                    try {
                        // A lone "0" is erased so the amount cannot start with zero. Erasing fires
                        // this method again with empty text, which hides the error. Text such as
                        // "05" is validated and parses as 5.
                        if (!amountInput.getText().toString().trim().isEmpty()) {
                            if (amountInput.getText().toString().trim().equals("0")) amountInput.setText("");
                            else validateAmount();
                        } else {
                            amountErrorView.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ErrorLogger.getInstance().log(TAG);
                        ErrorLogger.getInstance().recordException(ex);
                    }
                    break;

            }
        }

        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Runs from the watcher on every edit and from the transfer button. Every value is parsed as
     * int before any check, and any parse failure is caught and ends in false without showing a
     * message. That covers a non-numeric stored limit or setting, or an amount above int range
     * such as "2147483648".
     */
    public final boolean validateAmount() {
        try {
            // An empty field parses as 0, so the empty check below is reached instead of an
            // exception.
            int amount = Integer.parseInt(amountInput.getText().toString().trim().length() > 0 ? amountInput.getText().toString().trim() : "0");
            int limit = Integer.parseInt(userSession.getRblMonthlyLimit());
            int minTxnLimit = Integer.parseInt(RblSettingsHolder.settings.getMinAmt());
            int maxTxnLimit = Integer.parseInt(RblSettingsHolder.settings.getMaxAmt());

            // The checks run in order: empty, below minimum, above maximum, above monthly limit.
            // The first that fails sets the message and moves focus back to the field.
            if (amountInput.getText().toString().trim().length() < 1) {
                amountErrorView.setText(getString(R.string.err_msg_rbl_amt));
                amountErrorView.setVisibility(View.VISIBLE);
                requestFocusWithKeyboard(amountInput);
                return false;
            } else if (amount < minTxnLimit) {
                amountErrorView.setText(RblSettingsHolder.settings.getValidationMessage());
                amountErrorView.setVisibility(View.VISIBLE);
                requestFocusWithKeyboard(amountInput);
                return false;
            } else if (amount > maxTxnLimit) {
                amountErrorView.setText(RblSettingsHolder.settings.getValidationMessage());
                amountErrorView.setVisibility(View.VISIBLE);
                requestFocusWithKeyboard(amountInput);
                return false;
            } else if (amount > limit){
                amountErrorView.setText("Available Monthly Limit රු. " + userSession.getRblMonthlyLimit());
                amountErrorView.setVisibility(View.VISIBLE);
                requestFocusWithKeyboard(amountInput);
                return false;
            } else {
                amountErrorView.setVisibility(View.GONE);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);

        }
        // Reached only after an exception, so a failed parse never lets a transfer through.
        return false;
    }

    public final void requestFocusWithKeyboard(View view) {
        // The keyboard mode is set only when the view actually took focus.
        boolean focused = view.requestFocus();
        if (focused) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onApiResponse(String type, String error, ApiResponse response) {
        try {
            // Closes the progress dialog opened by requestTransfer before any reply is shown.
            hideProgress();
            Dialog dialog =null;
            // A "TRANSFER" reply with a null response falls to the final else and shows the error
            // text. A null type or null status throws and is caught, so no dialog appears.
            if (type.equals("TRANSFER") && response!=null) {
                // On success or pending, the sender query and the login are both sent again so
                // that the stored sender limit is refreshed. The amount is then cleared, and the
                // method returns early so the shared dialog.show() at the end is not reached.
                if (response.getStatus().equals("SUCCESS")) {
                    querySenderRegistration();
                    refreshLimit();
                    // Sets a shared static tab index only after SUCCESS or PENDING. FAILED and
                    // other statuses leave it unchanged.
                    AppConfig.rblSelectedTab = 1;
                    dialog= new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(response.getStatus())
                            .setContentText(response.getMessage());
                    dialog.show();
                    amountInput.setText("");
                    return;
                } else if (response.getStatus().equals("PENDING")) {
                    querySenderRegistration();
                    refreshLimit();
                    AppConfig.rblSelectedTab = 1;
                    dialog= new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(response.getStatus())
                            .setContentText(response.getMessage());
                    dialog.show();
                    amountInput.setText("");
                    return;
                } else if (response.getStatus().equals("FAILED")) {
                    dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(response.getStatus())
                            .setContentText(response.getMessage());
                } else {
                    dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(response.getStatus())
                            .setContentText(response.getMessage());
                }
            } else if (type.equals("ERROR")) {
                dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(error);
            } else {
                dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(error);

            }
            // Reached by every branch that did not return early. Each of them assigns dialog
            // first.
            dialog.show();
        }
        catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
    }

    @Override
    public void onResult(String key, String status) {
        try {
            // Also closes the progress dialog, though only requestTransfer opens it.
            hideProgress();
            switch (key) {
                // After "QR0" the labels are refreshed from the session. Double.valueOf shows a
                // stored "5000" as "5000.0", and a non-numeric value throws and is caught below.
                case "QR0":
                    senderNameView.setText(userSession.getRblSenderName());
                    limitView.setText("Available Monthly Limit රු. " + Double.valueOf(userSession.getRblMonthlyLimit()).toString());
                    break;
                // "SUCCESS" and every other key act the same way. The three callbacks are called
                // in tertiary, primary, secondary order, and each is skipped when its AppConfig
                // source was null.
                case "SUCCESS":
                    if (tertiaryCallback != null) tertiaryCallback.onSenderFetched(userSession, null, "1", "2");
                    if (primaryCallback != null) primaryCallback.onSenderFetched(userSession, null, "1", "2");
                    if (secondaryCallback != null) secondaryCallback.onSenderFetched(userSession, null, "1", "2");
                    break;
                default:
                    if (tertiaryCallback != null) tertiaryCallback.onSenderFetched(userSession, null, "1", "2");
                    if (primaryCallback != null) primaryCallback.onSenderFetched(userSession, null, "1", "2");
                    if (secondaryCallback != null) secondaryCallback.onSenderFetched(userSession, null, "1", "2");
                    break;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
    }


    public final void showProgress() {
        // The guard stops show being called on a dialog that is already visible.
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public final void hideProgress() {
        // Safe to call when nothing is showing, which is the case for replies to requests that
        // never opened the dialog.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. Back always opens the tabs screen and finishes this
        // activity.
        startActivity(new Intent(context, RBLTabsActivity.class));
        ((Activity) context).finish();
    }

}
