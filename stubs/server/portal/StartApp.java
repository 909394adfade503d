package portal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bralenex.R;
import com.bralenex.activity.LoginActivity;
import com.bralenex.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Starts the app where no device can be had: Robolectric runs the launcher activity against this
 * folder's portal server. Given -Dusername and -Dpassword, it signs in and prints the dashboard.
 * The README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        PortalServer portal = new PortalServer();
        System.setProperty("portal.url", portal.url());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("Portal stand-in at " + portal.url() + "; " + login.getTitle() + " screen shown.");
        String username = System.getProperty("username"), password = System.getProperty("password");
        if (username != null && password != null) {
            ((EditText) login.findViewById(R.id.input_username)).setText(username);
            ((EditText) login.findViewById(R.id.input_password)).setText(password);
            login.findViewById(R.id.btn_login).performClick();
            waitFor(() -> login.isFinishing() || ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next == null) {
                System.out.println("Login refused: " + ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
            } else if (!next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                System.out.println("Login opened " + next.getComponent().getShortClassName());
            } else {
                printDashboard(Robolectric.buildActivity(MainActivity.class, next).setup().get());
            }
        }
        portal.stop();
    }

    private static void printDashboard(Activity main) {
        View slider = main.findViewById(R.id.banner_slider1);
        waitFor(() -> ((android.view.ViewGroup) slider).getChildCount() > 0);
        System.out.println(main.getTitle() + ": " + text(main, R.id.balance));
        System.out.println("News: " + text(main, R.id.marqueetext));
        System.out.println("Sale target: " + text(main, R.id.saletarget) + ", remaining: " + text(main, R.id.remainingtarget));
        System.out.println("Banners: " + ((android.view.ViewGroup) slider).getChildCount());
        ListAdapter menu = ((GridView) main.findViewById(R.id.gridviewtabmore)).getAdapter();
        StringBuilder titles = new StringBuilder("Menu:");
        for (int i = 0; i < menu.getCount(); i++) {
            titles.append(i == 0 ? " " : ", ").append(((model.MenuItem) menu.getItem(i)).getTitle().trim());
        }
        System.out.println(titles);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
