package rblfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralenex.R;

/**
 * The tab to add a beneficiary; its form is outside this slice, so it shows only its title.
 */
public class AddBeneficiaryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code rather than from a layout, so the tab needs only its title string.
        TextView title = new TextView(getActivity());
        title.setText(R.string.add_ben);
        // 32 px of padding on each side.
        title.setPadding(32, 32, 32, 32);
        return title;
    }
}
