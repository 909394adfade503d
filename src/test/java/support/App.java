package support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.bralenex.R;
import com.bralenex.activity.LoginActivity;
import com.bralenex.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import api.LoginApi;
import api.LogoutApi;
import api.SettingsRequest;
import portal.PortalServer;

/**
 * The app against a fresh portal server stand-in on 127.0.0.1: signs in through the login form.
 */
public final class App implements AutoCloseable {
    public final PortalServer portal;

    /**
     * Clears static instances and state an earlier test may have left, so each App starts the same
     * way. The portal is started first because its url() is what the app is given.
     */
    public App() throws Exception {
        portal = new PortalServer();
        System.setProperty("portal.url", portal.url());
        LoginApi.instance = null;
        LogoutApi.instance = null;
        SettingsRequest.instance = null;
        requests.RblQueryRegistrationRequest.instance = null;
        rbl.RblSettingsHolder.beneficiaryList = new ArrayList<>();
        app.config.AppConfig.rblSelectedTab = 0;
    }

    /** Fills the login form, submits it and waits for the screen it opens or the dialog it shows. */
    public static Intent submit(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.input_username)).setText(username);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Waits for either outcome: a started screen finishes the login, while a refused login
        // shows a SweetAlertDialog.
        Portal.await(() -> login.isFinishing() || ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // Null when the login started no screen, as when a dialog was shown.
        return shadowOf(login).getNextStartedActivity();
    }

    public static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Signs in and opens the dashboard with its banners loaded. */
    public MainActivity dashboard(String username, String password) {
        Intent next = submit(loginScreen(), username, password);
        // next is null when the login only showed a dialog, so a refused sign-in fails here with a
        // NullPointerException.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // PortalServer records bare paths, so an exact path match works here.
        Portal.await(() -> portal.requests.contains("/ws/mobile/v5/getsliderimages"));
        // Lays out the dashboard at 1080 by 4000 so the grid has its item views before anything is
        // tapped.
        Ui.layout(main.getWindow().getDecorView());
        return main;
    }

    /** The ids of the services grid of a screen, in order. */
    public static List<Long> menu(Activity screen) {
        ListAdapter adapter = ((GridView) screen.findViewById(R.id.gridviewtabmore)).getAdapter();
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(adapter.getItemId(i));
        }
        return ids;
    }

    /** Taps the grid entry with this id and returns the screen it starts. */
    public static Intent tap(Activity screen, long id) {
        GridView grid = screen.findViewById(R.id.gridviewtabmore);
        // An id that is not in the grid gives -1, and that position is still passed on.
        int position = menu(screen).indexOf(id);
        // The item listener gets a null view, so it can only go by position and id.
        grid.performItemClick(null, position, id);
        // Null when the tap started no screen.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Taps the dashboard entry with this id and opens the screen it starts, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity dashboard, long id) throws Exception {
        Intent intent = tap(dashboard, id);
        // Builds the class the intent names. A wrong T fails with ClassCastException at the
        // caller, not here.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    @Override
    public void close() {
        // Stops the server before the property it set is cleared.
        portal.stop();
        System.clearProperty("portal.url");
    }
}
