package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Hosts adapters in an activity and reads or answers the dialogs they show.
 */
public final class Ui {
    public static Activity activity() {
        // A bare Activity that only hosts views.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Shows the adapter in a laid-out list of the activity. */
    public static RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Lays out at once so view holders exist for row().
        layout(list);
        return list;
    }

    public static void layout(View view) {
        // Runs pending posts first, so adapter updates are in place before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 1080 by 4000 size. Rows beyond 4000 pixels are not laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    public static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The latest SweetAlertDialog shown; a progress dialog shown after it is passed over. */
    public static SweetAlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches newest first, so the latest SweetAlertDialog wins over older ones.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof SweetAlertDialog) return (SweetAlertDialog) shown.get(i);
        }
        // Null when none was shown, which makes confirm() throw.
        return null;
    }

    /** Presses the confirm button of the dialog on top. */
    public static void confirm() {
        dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Runs what the click posted, such as dismissing the dialog or starting a call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
