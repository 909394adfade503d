/*
 * Shows the payment requests, each through a RequestAdapter. The search box is hidden. Each load
 * and each reply builds a new adapter. When a request is handled, the whole list is fetched again.
 */
package com.bralenex.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralenex.R;

import java.util.ArrayList;

import api.PaymentRequestListRequest;
import app.adapters.RequestAdapter;
import app.config.AppConfig;
import interfaces.RequestListener;
import state.AppState;

/**
 * The payment requests that the signed-in user's downline sent, each to accept or reject; the list
 * loads again once one has been handled.
 */
public class UserPaymentRequestActivity extends PortalListActivity implements RequestListener {
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.activity_list);
        findViewById(R.id.search).setVisibility(View.GONE);
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        load();
    }

    private void load() {
        PaymentRequestListRequest.getInstance(this).fetch(this, AppConfig.paymentRequestsUrl, params());
    }

    @Override
    public void onResult(String result, String message) {
        // On any code other than REQ, an empty list replaces the earlier rows before fail is
        // called, so old requests are not left on screen.
        list.setAdapter(new RequestAdapter(this, result.equals("REQ") ? AppState.paymentRequests : new ArrayList<>(), this));
        if (!result.equals("REQ")) {
            fail(result, message);
        }
    }

    @Override
    public void onRequestHandled(String result, String message, String requestId) {
        // The list reloads whatever the result was; result, message and requestId are not read.
        load();
    }
}
