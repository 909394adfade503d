/*
 * Lists the users of the role passed in the intent, one page at a time. The first reply creates
 * the adapter from a copy of AppState.userList, and the search box filters that adapter. After
 * that, every reply is handed to the adapter. The loading flag and AppConfig.hasMoreUsers decide
 * whether a scroll to the end asks for the next page. The offset of that page is the adapter's
 * current item count.
 */
package com.bralenex.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralenex.R;

import java.util.ArrayList;

import api.UserListRequest;
import app.adapters.UserListAdapter;
import app.config.AppConfig;
import listeners.AdapterCallback;
import state.AppState;

/**
 * The users of the role given as an extra. The first page makes the list, which the search box
 * filters; the next pages are loaded while a page comes back full and the end of the list shows.
 */
public class UserListActivity extends PortalListActivity implements AdapterCallback {
    private UserListAdapter adapter;
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.activity_list);
        final RecyclerView list = findViewById(R.id.list);
        final LinearLayoutManager layout = new LinearLayoutManager(this);
        list.setLayoutManager(layout);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // All four checks must pass: there is an adapter, no request is in flight, the
                // last page came back full, and the last row is visible. Without the loading
                // check, each scroll event before the reply would send the same page again.
                if (adapter != null && !loading && AppConfig.hasMoreUsers
                        && layout.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(adapter.getItemCount());
                }
            }
        });
        onSearch(text -> {
            if (adapter != null) {
                adapter.filter(text);
            }
        });
        load(0);
    }

    private void load(int offset) {
        loading = true;
        // The role comes from the intent extra stored under roleKey. Each page asks for
        // defaultPageLimit rows, starting at offset.
        UserListRequest.getInstance(this).fetch(this, AppConfig.usersUrl, params(AppConfig.roleKey, getIntent().getStringExtra(AppConfig.roleKey),
                AppConfig.offsetKey, String.valueOf(offset), AppConfig.rowsKey, String.valueOf(AppConfig.defaultPageLimit)));
    }

    @Override
    public void onResult(String result, String message) {
        // This is cleared before the result is read, so an error reply still lets a later scroll
        // send a request.
        loading = false;
        // Once an adapter exists, every later reply goes to it, error codes included; fail is
        // reached only when the first page fails.
        if (adapter != null) {
            adapter.onResult(result, message);
        } else if (result.equals("USER")) {
            // A full page means more may follow: with a limit of 20, a first page of 20 users sets
            // the flag, and scrolling to row 19 then loads offset 20.
            AppConfig.hasMoreUsers = AppState.userList.size() == AppConfig.defaultPageLimit;
            // The adapter gets a new list, so it does not hold the same list object as
            // AppState.userList.
            adapter = new UserListAdapter(this, new ArrayList<>(AppState.userList), this);
            ((RecyclerView) findViewById(R.id.list)).setAdapter(adapter);
        } else {
            fail(result, message);
        }
    }
}
