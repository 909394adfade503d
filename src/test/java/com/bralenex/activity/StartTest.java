/*
 * Covers sign-in and the dashboard through the App helper and a Portal test server: the login form
 * checks, OTP and saved sessions, the role's menu, refresh, logout and the services screen.
 * App.dashboard signs a seeded user in and returns MainActivity. App.menu lists the menu item ids,
 * and App.tap taps one and returns the intent it started. Before a second user signs in within the
 * same test, the stored login state is set to logout through DatabaseHelper, because a saved
 * session skips the form.
 */
package com.bralenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bralenex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.config.AppConfig;
import storage.DatabaseHelper;
import support.App;
import support.Portal;
import support.Ui;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private App app;

    @Before
    public void setUp() throws Exception {
        app = new App();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void signingInReachesTheDashboardWithTheMenuOfTheRoleAndItsFlags() {
        MainActivity main = app.dashboard("9800000001", "sdealer@1");

        // Balance is the label plus the amount, the marquee joins the notices with " | ", and the
        // slider holds two banners.
        assertEquals(AppConfig.balanceLabel + "25000.00", Ui.text(main.getWindow().getDecorView(), R.id.balance));
        assertEquals("Recharge offers are live | Service window on Sunday 2 AM", Ui.text(main.getWindow().getDecorView(), R.id.marqueetext));
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.banner_slider1)).getChildCount());
        // The SDealer menu ids in display order, with the ids from 101 to 107 first.
        assertEquals(Arrays.asList(101L, 102L, 103L, 104L, 105L, 106L, 107L, 0L, 1L, 2L, 3L, 9L, 10L, 11L, 12L, 7L, 8L, 4L, 5L,
                13L, 14L, 15L, 16L, 17L, 18L, 19L, 20L), App.menu(main));
        assertWithinTheWindow(main);

        // Clearing the saved session lets the next dashboard call go through the login form again.
        new DatabaseHelper(main).setLoginState("logout", "0", "0");
        // A phone-sized configuration checks that the vendor dashboard also fits its window.
        RuntimeEnvironment.setQualifiers("w360dp-h733dp-xxhdpi");
        MainActivity vendorDashboard = app.dashboard("9800000004", "vendor@4");
        assertWithinTheWindow(vendorDashboard);
        List<Long> vendor = App.menu(vendorDashboard);
        // The vendor menu has no ids from the 100 range, includes 6 and lacks 5.
        assertEquals(Arrays.asList(0L, 1L, 2L, 3L, 6L, 9L, 10L, 11L, 12L, 7L, 8L, 4L, 13L, 14L), vendor.subList(0, 14));
        assertFalse(vendor.contains(5L));
    }

    /** The targets, the banners and the services grid show inside the window as the system lays it out. */
    private static void assertWithinTheWindow(MainActivity main) {
        // requestLayout, then idling the main looper, makes a layout pass run before the views are
        // measured.
        View window = main.getWindow().getDecorView();
        window.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.saletarget, R.id.remainingtarget, R.id.banner_slider1, R.id.gridviewtabmore}) {
            View view = main.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // Each view must have a height and lie wholly between the top and the bottom of the
            // window.
            assertTrue(view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= window.getHeight());
        }
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        // With the password left empty, the password field gets err_password and no login request
        // is sent.
        LoginActivity login = App.loginScreen();
        ((EditText) login.findViewById(R.id.input_username)).setText("9800000001");
        login.findViewById(R.id.btn_login).performClick();

        assertEquals(login.getString(R.string.err_password), ((EditText) login.findViewById(R.id.input_password)).getError().toString());
        // Waiting for the settings request stops the list check from passing before any request
        // has arrived.
        Portal.await(() -> !app.portal.requests.isEmpty());
        assertEquals(Arrays.asList("/ws/mobile/v5/getsettings"), app.portal.requests);
    }

    @Test
    public void aWrongPasswordShowsTheServersText() {
        LoginActivity login = App.loginScreen();

        // App.submit returns null when no activity is started, as happens after a refused login.
        assertNull(App.submit(login, "9800000001", "wrong"));
        assertEquals("Invalid user name or password", Ui.dialog().getContentText());
    }

    @Test
    public void anOtpUserGoesToOtpAndASignedInSessionSkipsTheForm() {
        // User 9800000005 needs an OTP: the app goes to OTPActivity and the stored state stays
        // logout.
        Intent next = App.submit(App.loginScreen(), "9800000005", "vendor@5");
        assertEquals(OTPActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("logout", new DatabaseHelper(Ui.activity()).getLoginState());

        // After a plain sign-in, a new login screen starts MainActivity straight away and finishes
        // itself.
        App.submit(App.loginScreen(), "9800000002", "mdealer@2");
        LoginActivity again = App.loginScreen();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void menuTapsOpenTheirScreens() {
        MainActivity main = app.dashboard("9800000001", "sdealer@1");
        String[] roles = {"MDealer", "Dealer", "Vendor"};
        // Ids 103, 104 and 105 open UserListActivity with the roles MDealer, Dealer and Vendor.
        for (int i = 0; i < 3; i++) {
            Intent list = App.tap(main, 103 + i);
            assertEquals(UserListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(roles[i], list.getStringExtra(AppConfig.roleKey));
        }
        // Id 14 opens ProfileActivity for an SDealer but MainProfileActivity for an MDealer.
        assertEquals(ProfileActivity.class.getName(), App.tap(main, 14).getComponent().getClassName());
        assertEquals(HistoryActivity.class.getName(), App.tap(main, 2).getComponent().getClassName());

        new DatabaseHelper(main).setLoginState("logout", "0", "0");
        MainActivity mdealer = app.dashboard("9800000002", "mdealer@2");
        assertEquals(MainProfileActivity.class.getName(), App.tap(mdealer, 14).getComponent().getClassName());
    }

    @Test
    public void refreshSignsInAgainAndShowsTheNewBalanceAndNews() throws Exception {
        MainActivity main = app.dashboard("9800000003", "dealer@3");
        // The server data is changed after sign-in, so only a fresh login on refresh can show
        // 4500.00 and the new notice.
        app.portal.user("9800000003").put("balance", "4500.00");
        app.portal.data.getJSONArray("notices").put(new org.json.JSONObject().put("message", "New plans").put("type", "info"));

        main.findViewById(R.id.refresh_fab).performClick();
        Portal.await(() -> Ui.text(main.getWindow().getDecorView(), R.id.balance).endsWith("4500.00"));
        assertTrue(Ui.text(main.getWindow().getDecorView(), R.id.marqueetext).endsWith(" | New plans"));
    }

    @Test
    public void loggingOutFromTheDashboardReturnsToLogin() {
        MainActivity main = app.dashboard("9800000001", "sdealer@1");

        // Id 20 logs out: the dashboard finishes, opens login and stores logout.
        App.tap(main, 20);
        Portal.await(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("logout", new DatabaseHelper(main).getLoginState());
    }

    @Test
    public void theServicesScreenListsTheRoleServicesAndLogsOut() {
        MainActivity main = app.dashboard("9800000002", "mdealer@2");
        main.findViewById(R.id.btn_services).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The services screen is built from the intent the dashboard started, so it gets the same
        // extras.
        ReportServicesActivity services = Robolectric.buildActivity(ReportServicesActivity.class, open).setup().get();

        // The MDealer services list, which lacks 103, 1, 3 and several other dashboard ids.
        assertEquals(Arrays.asList(101L, 102L, 104L, 105L, 106L, 107L, 0L, 2L, 6L, 9L, 11L, 7L, 4L, 5L, 13L, 14L, 15L, 16L, 17L, 18L, 19L, 20L),
                App.menu(services));
        assertEquals(UserPaymentRequestActivity.class.getName(), App.tap(services, 106).getComponent().getClassName());

        // Logging out from services finishes it and also ends the dashboard behind it.
        App.tap(services, 20);
        assertTrue(services.isFinishing());
        Portal.await(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("logout", new DatabaseHelper(main).getLoginState());
    }
}
