/*
 * Lists the sender's beneficiaries from RblSettingsHolder.beneficiaryList, read once when the view
 * is created. Each row joins the account name with the bank, account number and IFSC. A tap looks
 * up the same list by the row's position. It then starts RBLTransferActivity with six extras and
 * finishes the host activity.
 */
package rblfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bralenex.rbldmr.activity.RBLTransferActivity;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import rbl.RblSettingsHolder;
import rblmodel.Beneficiary;

/**
 * The sender's beneficiaries; a tap opens the transfer to that account.
 */
public class BeneficiaryListFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The captured list reference is used both for the rows and for taps. Row positions stay
        // aligned even if the static field is later given a new list.
        final List<Beneficiary> beneficiaries = RblSettingsHolder.beneficiaryList;
        List<String> rows = new ArrayList<>();
        for (Beneficiary b : beneficiaries) {
            // A beneficiary named Ravi at BANK with account 123 and IFSC X1 shows as "Ravi", then
            // a line break, then "BANK 123 (X1)".
            rows.add(b.getAccountName() + "\n" + b.getBank() + " " + b.getAccountNumber() + " (" + b.getIfsc() + ")");
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Beneficiary b = beneficiaries.get(position);
            Intent intent = new Intent(getActivity(), RBLTransferActivity.class);
            // The extra keys come from AppConfig, so the transfer screen must read the same keys.
            intent.putExtra(AppConfig.beneCodeKey2, b.getBeneCode());
            intent.putExtra(AppConfig.orgAckNoKey, b.getOrgAckNo());
            intent.putExtra(AppConfig.bankKey, b.getBank());
            intent.putExtra(AppConfig.accountNameKey, b.getAccountName());
            intent.putExtra(AppConfig.accountNumberKey, b.getAccountNumber());
            intent.putExtra(AppConfig.ifscKey, b.getIfsc());
            startActivity(intent);
            // Finishing the host removes it from the back stack, so Back from the transfer does
            // not return to this list.
            getActivity().finish();
        });
        return list;
    }
}
