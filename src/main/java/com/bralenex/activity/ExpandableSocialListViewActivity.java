/*
 * Shows the recharge commission as an expandable list. Each CommissionGroupModel becomes a group
 * row headed by its provider type. Under it, each provider becomes one child row of text. That row
 * holds either a single commission or one line per slab. All rows come from
 * AppState.commissionGroups after a COMM result.
 */
package com.bralenex.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.bralenex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import api.CommissionListRequest;
import app.config.AppConfig;
import model.CommissionGroupModel;
import model.CommissionProviderModel;
import model.SlabModel;
import state.AppState;

/**
 * The recharge commission: a group for each provider type, opening onto its providers with their
 * commission, or their slabs by amount.
 */
public class ExpandableSocialListViewActivity extends PortalListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.activity_commission);
        // params is called with no pairs, so only the token and the format are sent.
        CommissionListRequest.getInstance(this).fetch(this, AppConfig.commissionUrl, params());
    }

    @Override
    public void onResult(String result, String message) {
        if (!result.equals("COMM")) {
            fail(result, message);
            return;
        }
        // These two lists run in parallel: providers.get(i) must hold the children of
        // groups.get(i), because SimpleExpandableListAdapter matches them by index.
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> providers = new ArrayList<>();
        for (CommissionGroupModel group : AppState.commissionGroups) {
            // The key "text" must match the from array below, or the row shows nothing.
            groups.add(Collections.singletonMap("text", group.getProviderType()));
            List<Map<String, String>> rows = new ArrayList<>();
            for (CommissionProviderModel provider : group.getCommissionProviders()) {
                StringBuilder text = new StringBuilder(provider.getProviderName()).append(" : ");
                // A slab provider lists every slab on its own line after the name. Otherwise one
                // amount follows the colon.
                if (provider.isSlab()) {
                    for (SlabModel slab : provider.getSlabs()) {
                        // For example, min 10, max 100 and a 2 percent commission append "\n10 -
                        // 100 : 2 %".
                        text.append("\n").append(slab.getMin()).append(" - ").append(slab.getMax()).append(" : ")
                                .append(amount(slab.isPercent(), slab.getCommission()));
                    }
                } else {
                    text.append(amount(provider.isPercent(), provider.getCommission()));
                }
                rows.add(Collections.singletonMap("text", text.toString()));
            }
            providers.add(rows);
        }
        // The same one-key mapping to text1 serves both the group rows and the child rows.
        String[] from = {"text"};
        int[] to = {android.R.id.text1};
        ((ExpandableListView) findViewById(R.id.groups)).setAdapter(new SimpleExpandableListAdapter(this,
                groups, android.R.layout.simple_expandable_list_item_1, from, to,
                providers, android.R.layout.simple_list_item_1, from, to));
    }

    /**
     * Formats a commission as a percentage or as rupees, for example "2 %" when percent is true,
     * and otherwise "₹2" using AppConfig.rupeeSymbol.
     */
    private static String amount(boolean percent, String commission) {
        return percent ? commission + " %" : AppConfig.rupeeSymbol + commission;
    }
}
