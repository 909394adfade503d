package com.bralenex.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bralenex.R;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import app.config.AppConfig;
import cn.pedant.SweetAlert.SweetAlertDialog;
import listener.ApiCallbackListener;
import storage.DatabaseHelper;

/**
 * What the list screens share: their layout, the session's token in every request, and what they
 * show when a load brings nothing.
 */
public abstract class PortalListActivity extends AppCompatActivity implements ApiCallbackListener {
    protected DatabaseHelper session;

    protected void onCreate(Bundle savedInstanceState, int layout) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        // The session exists only after this runs, so params() must not be called before it.
        session = new DatabaseHelper(this);
    }

    /**
     * Extra values come as key, value pairs: params("a", "1") adds a=1 beside the token and
     * format. An odd count throws ArrayIndexOutOfBoundsException, and a repeated key keeps its
     * last value.
     */
    protected Map<String, String> params(String... values) {
        Map<String, String> params = new HashMap<>();
        params.put(AppConfig.apiTokenKey, session.getApiToken());
        params.put(AppConfig.formatParam, AppConfig.jsonKey);
        for (int i = 0; i < values.length; i += 2) {
            params.put(values[i], values[i + 1]);
        }
        return params;
    }

    /** Hands the search box's text to filter whenever it changes. */
    protected void onSearch(final Consumer<String> filter) {
        ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every change, including clearing the box, which passes "".
                filter.accept(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** ELSE, an empty list, shows the server's text in place of the list; anything else a dialog. */
    protected void fail(String result, String message) {
        // ELSE shows the server's text in the screen's empty view; every other code raises a
        // dialog.
        if (result.equals("ELSE")) {
            TextView empty = findViewById(R.id.empty);
            empty.setText(message);
            empty.setVisibility(View.VISIBLE);
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
