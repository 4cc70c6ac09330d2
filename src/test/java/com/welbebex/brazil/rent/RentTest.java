/*
 * Robolectric tests of renting a power bank, checking a station before renting, following a rental
 * on Home, the polling service and the second-use report. They run against the shared server whose
 * State they read and change while holding its lock. Each test signs a phone number in, shapes the
 * server state (deposit, order times, returns), then builds activities, feeds scan results, clicks
 * and dialog answers, and runs the main looper. The checks cover UI text, started intents and the
 * orders, station slots and banks left on the server. Tests that poll in real time through
 * runUntil can take up to 25 seconds.
 */
package com.welbebex.brazil.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.king.zxing.CaptureHelper;
import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.IConnetctionAidlService;
import com.welbebex.brazil.R;
import com.welbebex.brazil.aidlservice.PollingService;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.home.ReportUsedActivity;
import com.welbebex.brazil.ui.pay.OrderPayActivity;
import com.welbebex.brazil.ui.rent.ProgressActivity;
import com.welbebex.brazil.ui.rent.RentScanActivity;
import com.welbebex.brazil.util.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import server.State;

/** Renting at a station, the rental on Home, the polling service, the second-use report. */
public class RentTest extends AppTest {

    /** The shared dialog helper must not keep a dialog of an earlier test's window. */
    @Before
    public void grantPermissions() {
        // Runs before every test. It clears the first-launch flag before any activity is built and
        // grants camera, storage and location up front, so scanning and Home start without a
        // permission prompt. scanNeedsEveryPermission denies three of these again.
        DataManager.getInstance().setFirstLaunch(false);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** A signed-in user with a deposit paid, so the stand-in lets them rent. */
    private static UserInfo renter(String phone) {
        // Calling this for a phone already signed in keeps the same uid; the first test relies on
        // that to add the deposit after its no-deposit scan.
        UserInfo user = login(phone);
        synchronized (server.getState()) {
            // Taken under the State monitor, the lock every helper here uses to read or write
            // server state. Without a deposit, a scan only switches Home to the wallet tab.
            server.getState().users.get(user.getUid()).deposit = 99;
        }
        return user;
    }

    private static String borrow(String sno) {
        // Makes the order through the API on the test thread, blocking until the reply arrives, so
        // the tests need not go through a scan.
        return ApiEngine.getInstance().getApiService().borrowOne(sno).blockingFirst().getData().getOrderno();
    }

    /** Runs the main looper, its clock moving on with real time, until the condition holds. */
    private static void runUntil(Callable<Boolean> condition, long millis) throws Exception {
        // The condition is checked before the deadline, so a condition that already holds returns
        // at once.
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass moves the looper's clock 50 ms and runs what is due, then sleeps 50 ms so
            // work on other threads can move on. A 15000 ms limit therefore allows at most about
            // 300 passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        // Runs what the click posted, so the next screen or toast exists before the test checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog now showing ("" while none, or while only the loading one shows). */
    private static String dialogText() {
        // Gives "" when there is no dialog, when it is hidden, or when it has no
        // android.R.id.message view. waitFor can therefore compare it with an expected text
        // without a null check.
        TextView message = dialog() == null || !dialog().isShowing() ? null : dialog().findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static String rule(String id) {
        // Reads rules.<id>.description from the seed JSON. For example, rule("R2") is the text of
        // BZ1002's rent dialog and of Home's rule line.
        return server.getState().seed.getAsJsonObject("rules").getAsJsonObject(id).get("description").getAsString();
    }

    private static State.Order order(String orderNo) {
        synchronized (server.getState()) {
            return server.getState().orders.get(orderNo);
        }
    }

    @Test
    public void rentsPowerBankByScanningStation() throws Exception {
        // This first sign-in has no deposit, so scanning must leave Home on the wallet tab and
        // start no screen.
        UserInfo user = login("1110000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_scan);
        waitFor(() -> ((RadioButton) main.findViewById(R.id.wallet_tab)).isChecked());
        assertNull(shadowOf(main).peekNextStartedActivity());

        renter("1110000001");
        int free;
        synchronized (server.getState()) {
            // Free slots are the null entries of the station's slot list. Counting them here lets
            // the end of the test check that renting freed exactly one.
            free = Collections.frequency(server.getState().stations.get("BZ1002").slots, null);
        }
        click(main, R.id.main_scan);
        RentScanActivity scan = next(main, RentScanActivity.class);
        // The capture helper is read by reflection so the test can hand it a decoded QR text
        // without a camera. onResult returning true means the scan screen took the code.
        CaptureHelper helper = ReflectionHelpers.getField(scan, "mCaptureHelper");
        assertTrue(helper.onResult("https://www.rental-company.example/qr?a=1&sno=BZ1002"));
        waitFor(() -> rule("R2").equals(dialogText()));
        // Confirming the rule dialog finishes the scan screen and opens ProgressActivity.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(scan.isFinishing());

        ProgressActivity progress = next(scan, ProgressActivity.class);
        // Polls in real time for up to 15 s while the progress screen waits for the rental to go
        // through.
        runUntil(progress::isFinishing, 15000);
        click(main, R.id.main_scan);
        // A second scan while a rental is open only shows a toast and starts nothing.
        waitFor(() -> "You already have a power bank in use".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).peekNextStartedActivity());
        synchronized (server.getState()) {
            State.Order made = null;
            for (State.Order o : server.getState().orders.values()) {
                // Keeps the last order of this user in the map's iteration order. The user has one
                // order here, so that is the rental just made.
                made = o.uid.equals(user.getUid()) ? o : made;
            }
            assertEquals("BZ1002", made.cabintno);
            assertEquals(1, made.status);
            assertEquals(free + 1, Collections.frequency(server.getState().stations.get("BZ1002").slots, null));
            // The rented bank no longer points at a station: its sno is null.
            assertNull(server.getState().banks.get(made.sno).sno);
        }
    }

    @Test
    public void scanChecksStationBeforeRenting() throws Exception {
        renter("1110000002");
        ActivityController<RentScanActivity> screen = Robolectric.buildActivity(RentScanActivity.class, new Intent().putExtra("type", 0)).setup();
        RentScanActivity scan = screen.get();
        CaptureHelper helper = ReflectionHelpers.getField(scan, "mCaptureHelper");
        // An empty sno value counts as a wrong code.
        helper.onResult("https://www.rental-company.example/qr?sno=");
        assertEquals(scan.getString(R.string.ScanQR_WrongQRCode), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        screen.pause().resume();  // scanning again, a code of another kind, with no "sno="
        helper.onResult("AB");
        assertEquals(scan.getString(R.string.ScanQR_WrongQRCode), ShadowToast.getTextOfLatestToast());
        // With the input box empty, the check button asks for a device ID.
        click(scan, R.id.scan_bt_check);
        assertEquals(scan.getString(R.string.ScanQR_InputDeviceID), ShadowToast.getTextOfLatestToast());

        ((TextView) scan.findViewById(R.id.scan_edt_input)).setText("BZ 9999");
        click(scan, R.id.scan_bt_check);
        waitFor(() -> "Station not found".equals(ShadowToast.getTextOfLatestToast()));

        // Station PX2001 belongs to another operator. The dialog fills error_Alert_Device with
        // this app's name and that operator's name, and the negative button dismisses it.
        assertTrue(helper.onResult("sno=PX2001"));
        String device = String.format(scan.getString(R.string.error_Alert_Device), scan.getString(R.string.app_name), "Partner Power");
        waitFor(() -> device.equals(dialogText()));
        press(AlertDialog.BUTTON_NEGATIVE);

        ((TextView) scan.findViewById(R.id.scan_edt_input)).setText("BZ1003");
        click(scan, R.id.scan_bt_check);
        // BZ1003 is accepted and its rule dialog includes the per-minute fee text with 5. Renting
        // there still fails, because the station has no power bank to give out.
        waitFor(() -> dialogText().contains(String.format(scan.getString(R.string.ScanQR_Rule_feelMinute), 5)));
        press(AlertDialog.BUTTON_POSITIVE);
        ProgressActivity progress = next(scan, ProgressActivity.class);
        runUntil(progress::isFinishing, 10000);
        assertEquals("No power bank available at this station", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeFollowsRentalUntilReturned() throws Exception {
        renter("1110000003");
        // The order exists before Home is built, so Home's first load already shows it.
        String orderNo = borrow("BZ1002");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> orderNo.equals(text(main, R.id.home_order_no)));
        assertEquals(main.getString(R.string.Home_OrderRenting), text(main, R.id.home_order_state));
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_order).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.home_iv_vip).getVisibility());
        assertEquals(rule("R2"), text(main, R.id.home_order_ruler));
        assertTrue(main.findViewById(R.id.home_tv_order).isEnabled() && main.findViewById(R.id.home_tv_loseBank).isEnabled());

        synchronized (server.getState()) {
            // Moving the start back one hour before the return makes a fee accrue; Home then shows
            // a cost ending in 5.00.
            order(orderNo).create_time -= 3600000L;
            server.getState().returnPowerBank(orderNo);
        }
        // Pausing and resuming makes Home load the order again and see that it is returned.
        controller.pause().resume();
        waitFor(() -> main.getString(R.string.Home_OrderWaitToPay).equals(text(main, R.id.home_order_state)));
        assertEquals(main.getString(R.string.Home_OrderGoToPay), text(main, R.id.home_orderPay));
        assertTrue(text(main, R.id.home_order_cost).endsWith("5.00"));
        // Once the order waits for payment, the order-problem button is disabled and the pay
        // button leads to OrderPayActivity with the order number.
        assertFalse(main.findViewById(R.id.home_tv_order).isEnabled());
        click(main, R.id.home_orderPay);
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderNo, pay.getStringExtra("order"));
    }

    /** Lets Home's bindService reach a running PollingService, as the system would. */
    private static IConnetctionAidlService bindPolling() {
        Application app = RuntimeEnvironment.getApplication();
        // The same service's binder is registered for Home's bindService intent and wrapped for
        // the test. With a local binder, asInterface returns the service object itself, so the
        // test sees the state Home changes.
        PollingService service = Robolectric.setupService(PollingService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, PollingService.class),
                new ComponentName(app, PollingService.class), service.onBind(null));
        return IConnetctionAidlService.Stub.asInterface(service.onBind(null));
    }

    @Test
    public void homeClosesWithoutEverPolling() throws Exception {
        IConnetctionAidlService polling = bindPolling();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // With no rental the service never connects. Destroying Home must still go through.
        assertFalse(polling.isConneted());
        controller.destroy();
    }

    @Test
    public void scanNeedsEveryPermission() throws Exception {
        renter("1110000006");
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RentScanActivity scan = Robolectric.buildActivity(RentScanActivity.class, new Intent().putExtra("type", 0)).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        // The user allows the camera and refuses storage.
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(scan.getString(R.string.d_permission_Camera), dialogText());
    }

    @Test
    public void pollingServiceFollowsRental() throws Exception {
        renter("1110000004");
        IConnetctionAidlService polling = bindPolling();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The user has a deposit, so Home starts the polling service before any order exists.
        waitFor(polling::isConneted);

        String orderNo = borrow("BZ1002");
        // The order is made after Home started, so only polling can bring it onto Home, within 20
        // s.
        runUntil(() -> orderNo.equals(text(main, R.id.home_order_no)), 20000);
        assertEquals(main.getString(R.string.Home_OrderRenting), text(main, R.id.home_order_state));

        server.getState().returnPowerBank(orderNo);
        // After the return, polling opens ReportUsedActivity for that order, disconnects and hides
        // the order card.
        runUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 25000);
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportUsedActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(orderNo, report.getStringExtra("order"));
        assertFalse(polling.isConneted());
        assertEquals(View.GONE, main.findViewById(R.id.home_order).getVisibility());
        controller.destroy();
    }

    @Test
    public void secondUseReportNeedsReason() throws Exception {
        renter("1110000005");
        String orderNo = borrow("BZ1002");
        server.getState().returnPowerBank(orderNo);
        // A return made right after the borrow marks the order as a second use (isTwo 1), and Home
        // opens the report screen at launch.
        assertEquals(1, order(orderNo).isTwo);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReportUsedActivity report = next(main, ReportUsedActivity.class);

        // Submitting with no reason only shows a toast and leaves isTwo at 1.
        click(report, R.id.report_btn_submit);
        assertEquals(report.getString(R.string.Report_Alert_reason), ShadowToast.getTextOfLatestToast());
        assertEquals(1, order(orderNo).isTwo);

        ((RadioButton) report.findViewById(R.id.report_faulty)).setChecked(true);
        click(report, R.id.report_btn_submit);
        waitFor(report::isFinishing);
        assertEquals(report.getString(R.string.Report_page_useSuccess), ShadowToast.getTextOfLatestToast());
        synchronized (server.getState()) {
            // Reporting "faulty" clears isTwo and marks the returned bank faulty.
            assertEquals(0, order(orderNo).isTwo);
            assertTrue(server.getState().banks.get(order(orderNo).sno).faulty);
        }
    }
}
