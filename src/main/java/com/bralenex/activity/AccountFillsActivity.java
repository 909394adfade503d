/*
 * Shows the signed-in user's account statement in a plain ListView. onCreate sends the statement
 * request with offset zero and the large page size. A PAYMENT result then turns each entry in
 * AppState.accountEntries into one text row.
 */
package com.bralenex.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bralenex.R;

import java.util.ArrayList;
import java.util.List;

import api.StatementApi;
import app.config.AppConfig;
import model.AccountEntry;
import state.AppState;

/**
 * The signed-in user's account statement, one line an entry.
 */
public class AccountFillsActivity extends PortalListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first: it sets the layout and creates the session that params reads the
        // API token from.
        onCreate(savedInstanceState, R.layout.activity_lines);
        StatementApi.getInstance(this).fetchStatement(this, AppConfig.myStatementUrl,
                params(AppConfig.offsetKey, AppConfig.zeroText, AppConfig.rowsKey, AppConfig.pageSizeLarge));
    }

    @Override
    public void onResult(String result, String message) {
        // Any other code, including ELSE for an empty statement, goes to fail.
        if (!result.equals("PAYMENT")) {
            fail(result, message);
            return;
        }
        List<String> lines = new ArrayList<>();
        for (AccountEntry entry : AppState.accountEntries) {
            // Each row has three lines, for example "ts / summary / Credit ₹10  Debit ₹0  Balance
            // ₹110", with the rupee symbol before each amount.
            lines.add(entry.getTimestamp() + "\n" + entry.getSummary() + "\nCredit " + AppConfig.rupeeSymbol + entry.getCredit()
                    + "  Debit " + AppConfig.rupeeSymbol + entry.getDebit() + "  Balance " + AppConfig.rupeeSymbol + entry.getBalance());
        }
        ((ListView) findViewById(R.id.lines)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }
}
