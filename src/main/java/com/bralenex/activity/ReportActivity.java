/*
 * Shows the signed-in user's wallet summary for the day as a plain text list. The screen starts
 * one WalletBalanceRequest with the base class's parameters, and the reply arrives in onResult. A
 * successful reply fills eleven rows from AppState.balance, each row a label followed by a value.
 * Any other result code goes to fail.
 */
package com.bralenex.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bralenex.R;

import java.util.Arrays;

import api.WalletBalanceRequest;
import app.config.AppConfig;
import model.BalanceModel;
import state.AppState;

/**
 * Today's account summary of the signed-in user: from the opening to the closing balance.
 */
public class ReportActivity extends PortalListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.activity_lines);
        WalletBalanceRequest.getInstance(this).fetch(this, AppConfig.todaysReportUrl, params());
    }

    @Override
    public void onResult(String result, String message) {
        // RPM is the only code that counts as success here; any other code goes to fail, and the
        // list keeps no adapter.
        if (!result.equals("RPM")) {
            fail(result, message);
            return;
        }
        // The rows come from AppState.balance, not from message; an unset field prints as "null",
        // so an opening balance of "100" shows as the label, the rupee symbol and "100".
        BalanceModel b = AppState.balance;
        String r = AppConfig.rupeeSymbol;
        ((ListView) findViewById(R.id.lines)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Arrays.asList(
                "User : " + b.getUser() + " (" + b.getRole() + ")", "Opening Balance : " + r + b.getOpeningBalance(),
                "Balance Added : " + r + b.getAddBalance(), "Balance Transferred : " + r + b.getBalTransfer(),
                "Old Refunds : " + r + b.getAddOldRefund(), "Commission : " + r + b.getCommission(), "Surcharge : " + r + b.getSurcharge(),
                "Total Recharge : " + r + b.getTotalRecharge(), "Closing Balance : " + r + b.getClosingBalance(),
                "Expected Closing : " + r + b.getExpectedClosing(), "Difference : " + r + b.getDiff())));
    }
}
