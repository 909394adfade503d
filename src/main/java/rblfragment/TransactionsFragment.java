/*
 * Shows AppState.rblHistory as one text row per transfer, in the list's own order. The list is
 * read once, when the view is created.
 */
package rblfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import dmr.EkoTransaction;
import state.AppState;

/**
 * The sender's transfers, newest first.
 */
public class TransactionsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> rows = new ArrayList<>();
        // A null history gives an empty list instead of an error.
        if (AppState.rblHistory != null) {
            for (EkoTransaction t : AppState.rblHistory) {
                // For example, a transfer of 500 with status SUCCESS to BANK account 123 shows as
                // the rupee symbol, "500 SUCCESS to BANK 123", then a line break, then the
                // transaction id, "/", the operator id and the time.
                rows.add(AppConfig.rupeeSymbol + t.getAmount() + " " + t.getStatus() + " to " + t.getBankName() + " "
                        + t.getAccountNumber() + "\n" + t.getTransactionId() + " / " + t.getOpTxnId() + " " + t.getTime());
            }
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        return list;
    }
}
