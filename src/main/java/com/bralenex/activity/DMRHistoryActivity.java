/*
 * Shows the signed-in user's DMR transfers in a sticky-header list. onCreate requests the first
 * large page. Only a DMR result builds the adapter from AppState.transactions.
 */
package com.bralenex.activity;

import android.os.Bundle;

import com.bralenex.R;

import api.DmrHistoryRequest;
import app.adapters.StickyTransactionAdapter;
import app.config.AppConfig;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import state.AppState;

/**
 * The signed-in user's DMR transfers under sticky headers, each with its refund button.
 */
public class DMRHistoryActivity extends PortalListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This sets the layout and the session before params reads the token from it.
        onCreate(savedInstanceState, R.layout.activity_dmr_history);
        DmrHistoryRequest.getInstance(this).fetch(this, AppConfig.ekoHistoryUrl,
                params(AppConfig.offsetKey, AppConfig.zeroText, AppConfig.rowsKey, AppConfig.pageSizeLarge));
    }

    @Override
    public void onResult(String result, String message) {
        // ELSE shows the empty text; other codes show a dialog.
        if (!result.equals("DMR")) {
            fail(result, message);
            return;
        }
        ((StickyListHeadersListView) findViewById(R.id.history)).setAdapter(new StickyTransactionAdapter(this, AppState.transactions));
    }
}
