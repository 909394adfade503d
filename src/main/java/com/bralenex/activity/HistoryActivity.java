/*
 * Shows the signed-in user's recharge transactions in a RecyclerView with a search box. The
 * request starts in onCreate. A TRANS result builds the adapter, and each change to the search
 * text is then passed to the adapter's filter.
 */
package com.bralenex.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralenex.R;

import java.util.ArrayList;

import api.TransactionListRequest;
import app.adapters.TransactionAdapter;
import app.config.AppConfig;
import state.AppState;

/**
 * The signed-in user's recharge transactions, with a search box over them.
 */
public class HistoryActivity extends PortalListActivity {
    /**
     * This stays null until the first TRANS result arrives.
     */
    private TransactionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.activity_list);
        ((RecyclerView) findViewById(R.id.list)).setLayoutManager(new LinearLayoutManager(this));
        // The watcher is attached before the list loads, so text typed early is ignored while
        // adapter is still null.
        onSearch(text -> {
            if (adapter != null) {
                adapter.filter(text);
            }
        });
        TransactionListRequest.getInstance(this).fetch(this, AppConfig.transactionsUrl,
                params(AppConfig.offsetKey, AppConfig.zeroText, AppConfig.rowsKey, AppConfig.pageSizeLarge));
    }

    @Override
    public void onResult(String result, String message) {
        if (!result.equals("TRANS")) {
            fail(result, message);
            return;
        }
        // The adapter gets its own copy of the list, not the AppState list itself.
        adapter = new TransactionAdapter(this, new ArrayList<>(AppState.rechargeTransactions));
        ((RecyclerView) findViewById(R.id.list)).setAdapter(adapter);
    }
}
