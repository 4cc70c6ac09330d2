/*
 * Robolectric tests of the help reports for an open rental: an order problem at a station, a
 * damaged power bank, and a lost power bank with its fee. Each test makes a rental through the API
 * with a chosen balance and age, then opens the report screen from Home's help menu or builds it
 * directly with "order" and "data" extras. Validation is driven one rule at a time by tapping
 * submit and reading the toast. Photos come from the album picker, answered with small PNG files.
 * The tests then check the report, uploads, orders and banks the server keeps, read under its
 * State lock. loadConfig must run before Home or the loss screen when a test needs the device
 * price.
 */
package com.welbebex.brazil.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.R;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.home.ReportDamageActivity;
import com.welbebex.brazil.ui.home.ReportHeldActivity;
import com.welbebex.brazil.ui.home.ReportLossActivity;
import com.welbebex.brazil.ui.home.ReportOrderActivity;
import com.welbebex.brazil.ui.pay.OrderPayActivity;
import com.welbebex.brazil.ui.pay.PaySuccessActivity;
import com.welbebex.brazil.ui.rent.RentScanActivity;
import com.welbebex.brazil.util.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import server.State;

/** Order problem at a station, damaged power bank, lost power bank and its fee. */
public class ReportTest extends AppTest {

    @Before
    public void grant() {
        DataManager.getInstance().setFirstLaunch(false);
        // Permissions are granted up front so the scan screen and photo picking need no prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The system config as the launcher stores it (the device price). */
    private static void loadConfig() {
        // The device price (120.00 in these tests) comes from this config.
        // lossReportNeedsOrderAndPrice skips this call and gets d_error_money.
        DataManager.getInstance().saveSystemConfig(ApiEngine.getInstance().getApiService().getSystemConfig(0).blockingFirst().getData());
    }

    /** A signed-in renter (deposit paid, wallet money) with a power bank from sno held the given minutes. */
    private static State.Order rental(String phone, String sno, double money, long minutes) {
        // The second login comes after the deposit and balance change. The order's create_time is
        // then moved back minutes × 60000 ms; for example, 125 minutes is 7,500,000 ms.
        String uid = login(phone).getUid();
        synchronized (state()) {
            state().users.get(uid).deposit = 99;
            state().users.get(uid).money = money;
        }
        login(phone);
        String orderNo = ApiEngine.getInstance().getApiService().borrowOne(sno).blockingFirst().getData().getOrderno();
        synchronized (state()) {
            state().orders.get(orderNo).create_time -= minutes * 60000;
            // Returns the live Order held in State, not a copy. Later checks of order.status
            // therefore see what the server changed after payment.
            return state().orders.get(orderNo);
        }
    }

    /** Home showing the rental, its help menu open on the given item, and the screen that item starts. */
    private static <T extends Activity> T fromHomeMenu(State.Order order, int item, Class<T> type) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The help menu is opened only after Home shows the order number, so the menu acts on this
        // rental.
        waitFor(() -> order.orderno.equals(text(main, R.id.home_order_no)));
        click(main, R.id.home_iv_help);
        click(main, item);
        return next(main, type);
    }

    /** Taps the next photo slot, picks the album in the dialog and answers the picker with a small PNG. */
    private static void addPhoto(Activity screen, int slot, int color) throws Exception {
        click(screen, slot);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        // The album choice must start an ACTION_PICK for a result. The same intent is also taken
        // off the plain started-activity queue, so later next() calls do not find it.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(pick.intent, shadowOf(screen).getNextStartedActivity());
        // A slot-specific file name keeps two picks on one screen from writing over each other.
        File photo = new File(screen.getCacheDir(), "picked" + slot + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker answers RESULT_OK with the file's URI, and idling lets the screen show the
        // photo in the slot.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The report of a kind that the stand-in keeps against the order (null if none). */
    private static Map<String, String> report(String kind, String orderNo) {
        synchronized (state()) {
            for (Map<String, String> r : state().reports) {
                // Returns the first report whose kind and order number both match.
                if (kind.equals(r.get("kind")) && orderNo.equals(r.get("orderno"))) return r;
            }
            return null;
        }
    }

    /** Every photo URL of the report is one the stand-in stored and serves. */
    private static void assertPhotos(Map<String, String> report, int count) {
        // imgs is a comma-separated list of URLs; the count must match the photos added.
        String[] urls = report.get("imgs").split(",");
        assertEquals(count, urls.length);
        synchronized (state()) {
            for (String url : urls) {
                assertTrue(url, url.startsWith(server.getBaseUrl() + "files/"));
                // The text after the last '/' must be a key of the server's uploads.
                assertTrue(url, state().uploads.containsKey(url.substring(url.lastIndexOf('/') + 1)));
            }
        }
    }

    @Test
    public void reportsOrderProblemAtBigCabinet() throws Exception {
        State.Order order = rental("1170000001", "BZ1001", 0, 30);
        loadConfig();
        RentScanActivity scan = fromHomeMenu(order, R.id.home_tv_order, RentScanActivity.class);
        // Opened from the help menu, the scan screen gets type 1, so checking a station leads to
        // the order report instead of renting.
        assertEquals(1, scan.getIntent().getIntExtra("type", 0));
        ((TextView) scan.findViewById(R.id.scan_edt_input)).setText("BZ 1002");
        click(scan, R.id.scan_bt_check);
        assertTrue(scan.isFinishing());
        ReportOrderActivity report = next(scan, ReportOrderActivity.class);
        // BZ1002 shows the layer row; BZ1001 hides it, as reportChecksInOrder shows.
        waitFor(() -> report.findViewById(R.id.order_rl_layer).getVisibility() == View.VISIBLE);

        // With the layer row visible, choosing a layer is the first rule checked.
        click(report, R.id.order_btn_upload);
        toast(report, R.string.Report_Alert_CorrectLayer);
        click(report, R.id.order_tv_layer);
        ListView layers = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.layer_list);
        assertEquals(4, layers.getAdapter().getCount());
        // Item index 1 is layer 2: the label reads Report_page_Layer with 2, and the report is
        // sent with rowNumber "2".
        layers.getAdapter().getView(1, null, layers).findViewById(R.id.item_layer).performClick();
        assertEquals(report.getString(R.string.Report_page_Layer, 2), text(report, R.id.order_tv_layer));

        ((TextView) report.findViewById(R.id.order_edt_cabinet)).setText("7");
        ((RadioButton) report.findViewById(R.id.order_rb_rent)).setChecked(true);
        ((TextView) report.findViewById(R.id.edt_content)).setText("No power bank came out");
        ((TextView) report.findViewById(R.id.order_edt_email)).setText("ana@mail.example");
        addPhoto(report, R.id.pick_iv_01, Color.RED);
        addPhoto(report, R.id.pick_iv_02, Color.BLUE);
        // The second slot's delete icon shows once it holds a photo.
        assertEquals(View.VISIBLE, report.findViewById(R.id.pick_delete_02).getVisibility());
        click(report, R.id.order_btn_upload);
        ReportHeldActivity held = next(report, ReportHeldActivity.class);
        toast(report, R.string.d_report_success);
        // The held screen shows the device price from loadConfig, 120.00.
        assertEquals(report.getString(R.string.Report_page_OrderEndDetail, "120.00"), text(held, R.id.reportHelp_notify));

        Map<String, String> sent = report("order", order.orderno);
        assertEquals("BZ1002", sent.get("sno"));
        // With order_rb_rent checked, the report is sent as type 1.
        assertEquals("1", sent.get("type"));
        assertEquals("2", sent.get("rowNumber"));
        assertEquals("7", sent.get("position"));
        assertEquals("No power bank came out", sent.get("desc"));
        assertEquals("ana@mail.example", sent.get("email"));
        assertPhotos(sent, 2);
    }

    @Test
    public void reportChecksInOrder() throws Exception {
        State.Order order = rental("1170000002", "BZ1001", 0, 0);
        ReportOrderActivity report = Robolectric.buildActivity(ReportOrderActivity.class, new Intent()
                .putExtra("order", order.orderno).putExtra("data", "BZ1001")).setup().get();
        assertTrue(text(report, R.id.order_sno).contains("BZ1001"));
        assertEquals(View.GONE, report.findViewById(R.id.order_rl_layer).getVisibility());

        // The rules are checked in this order. An empty slot asks for a number, and 0 and 11 are
        // refused as wrong numbers. 10 passes, so the next rule asks for the issue. The value 10
        // stays in the field for the later steps.
        String[] slots = {"", "0", "11", "10"};
        int[] messages = {R.string.Report_Alert_enterNum, R.string.Report_Alert_CorrectNum, R.string.Report_Alert_CorrectNum,
                R.string.Report_Alert_issue};
        for (int i = 0; i < slots.length; i++) {
            ((TextView) report.findViewById(R.id.order_edt_cabinet)).setText(slots[i]);
            click(report, R.id.order_btn_upload);
            toast(report, messages[i]);
        }
        ((TextView) report.findViewById(R.id.edt_content)).setText("The slot light stays red");
        click(report, R.id.order_btn_upload);
        // With the slot and issue text set, the next rule asks for a photo.
        toast(report, R.string.d_report_img_notify);

        addPhoto(report, R.id.pick_iv_01, Color.GREEN);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, submitting stops with d_null_net, and the server keeps no report
        // for the order.
        shadowOf(network).setActiveNetworkInfo(null);
        click(report, R.id.order_btn_upload);
        toast(report, R.string.d_null_net);
        assertNull(report("order", order.orderno));
    }

    @Test
    public void reportsDamagedPowerBank() throws Exception {
        State.Order order = rental("1170000003", "BZ1001", 0, 0);
        ReportDamageActivity damage = fromHomeMenu(order, R.id.home_tv_damage, ReportDamageActivity.class);
        click(damage, R.id.damage_btn_upload);
        // With no reason chosen, the first rule asks for the issue.
        toast(damage, R.string.Report_Alert_issue);
        ((RadioButton) damage.findViewById(R.id.damage_rb_head)).setChecked(true);
        // Without this wait, the second tap within a second would be ignored and the toast would
        // not change.
        Thread.sleep(1050); // the button takes one tap a second
        click(damage, R.id.damage_btn_upload);
        toast(damage, R.string.d_report_img_notify);

        addPhoto(damage, R.id.pick_iv_01, Color.RED);
        addPhoto(damage, R.id.pick_iv_02, Color.YELLOW);
        ((TextView) damage.findViewById(R.id.damage_edt_email)).setText("ana@mail.example");
        Thread.sleep(1050);
        click(damage, R.id.damage_btn_upload);
        waitFor(damage::isFinishing);
        toast(damage, R.string.d_report_success);

        Map<String, String> sent = report("damage", order.orderno);
        // The damage report carries the station (cabintno) as sno, an empty desc since no text was
        // typed, and marks the rented bank faulty.
        assertEquals(order.cabintno, sent.get("sno"));
        assertEquals("1", sent.get("type"));
        assertEquals("", sent.get("desc"));
        assertEquals("ana@mail.example", sent.get("email"));
        assertPhotos(sent, 2);
        synchronized (state()) {
            assertTrue(state().banks.get(order.sno).faulty);
        }
    }

    @Test
    public void changedPhotosAreUploadedAgain() throws Exception {
        State.Order order = rental("1170000006", "BZ1001", 0, 0);
        ReportDamageActivity damage = Robolectric.buildActivity(ReportDamageActivity.class, new Intent()
                .putExtra("order", order.orderno).putExtra("data", order.cabintno)).setup().get();
        ((RadioButton) damage.findViewById(R.id.damage_rb_head)).setChecked(true);
        addPhoto(damage, R.id.pick_iv_01, Color.RED);
        synchronized (state()) {
            state().orders.remove(order.orderno);  // the report is refused after the upload
        }
        // No wait is needed before this tap, because the button was not tapped earlier on this
        // screen.
        click(damage, R.id.damage_btn_upload);
        // The photo is uploaded before the report is refused. The upload keys taken next therefore
        // include it, and the order is put back so the second submit can succeed.
        waitFor(() -> "Order not found".equals(ShadowToast.getTextOfLatestToast()));
        Set<String> uploaded;
        synchronized (state()) {
            uploaded = new HashSet<>(state().uploads.keySet());
            state().orders.put(order.orderno, order);
        }

        // Deleting and picking again puts a new photo in slot 1.
        click(damage, R.id.pick_delete_01);
        addPhoto(damage, R.id.pick_iv_01, Color.BLUE);
        Thread.sleep(1050); // the button takes one tap a second
        click(damage, R.id.damage_btn_upload);
        waitFor(damage::isFinishing);
        String url = report("damage", order.orderno).get("imgs");
        // With one photo, imgs is a single URL. Its file name must not be one of the earlier
        // uploads, so the changed photo was sent again.
        assertFalse(url, uploaded.contains(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void reportsLossAndPaysFee() throws Exception {
        // A 300 wallet balance, and 125 minutes of use so a rental cost accrues.
        State.Order order = rental("1170000004", "BZ1004", 300, 125);
        loadConfig();
        ReportLossActivity loss = fromHomeMenu(order, R.id.home_tv_loseBank, ReportLossActivity.class);
        assertTrue(loss.getIntent().getBooleanExtra("isShowTime", false));
        // Waits until the rental cost has loaded; that cost plus the 120.00 device price makes up
        // the payment amount.
        waitFor(() -> !text(loss, R.id.loss_tv_money).equals("0.00"));
        double cost = Double.parseDouble(text(loss, R.id.loss_tv_money));
        assertEquals("120.00", text(loss, R.id.loss_total_money));

        // Left unpaid for 8 minutes, the pay screen times out back to the report.
        click(loss, R.id.loss_btn_report);
        OrderPayActivity pay = next(loss, OrderPayActivity.class);
        // The loss payment is pay type 5 and shows a countdown.
        assertEquals(5, pay.getIntent().getIntExtra("type", 0));
        assertEquals(cost + 120, pay.getIntent().getDoubleExtra("money", 0), 0.001);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.countdown_time_layout).getVisibility());
        // 481 s is one second past 8 minutes. The pay screen times out, finishes and reopens the
        // loss report with the order number, and the order stays at status 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(481));
        assertEquals(pay.getString(R.string.OrderPay_Alert_TimeOut), ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        ReportLossActivity again = next(pay, ReportLossActivity.class);
        assertEquals(order.orderno, again.getIntent().getStringExtra("data"));
        assertEquals(1, order.status);

        waitFor(() -> !text(again, R.id.loss_tv_money).isEmpty());
        click(again, R.id.loss_btn_report);
        OrderPayActivity payAgain = next(again, OrderPayActivity.class);
        RecyclerView methods = payAgain.findViewById(R.id.orderPay_rcv_method);
        // The methods are counted only after at least four are bound and the first has a view
        // holder, so the wallet row can be read and clicked.
        waitFor(() -> methods.getAdapter().getItemCount() >= 4 && methods.findViewHolderForAdapterPosition(0) != null);
        // The config's pay_report_order_type: wallet, Alipay, Google and a new card; no family circle, no coupons.
        assertEquals(View.GONE, payAgain.findViewById(R.id.orderPay_ll_coupon).getVisibility());
        assertEquals(4, methods.getAdapter().getItemCount());
        assertEquals(payAgain.getString(R.string.Wallet_Title),
                ((TextView) methods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pay_item_content)).getText().toString());
        // Paying from the wallet sets the order to status 3, records the cost and a device_money
        // of 120, marks the bank lost, and takes both amounts from the 300 balance.
        methods.findViewHolderForAdapterPosition(0).itemView.performClick();
        PaySuccessActivity success = next(payAgain, PaySuccessActivity.class);
        assertEquals(success.getString(R.string.OrderPay_orderNo, order.orderno), text(success, R.id.success_tv_orderNo));
        synchronized (state()) {
            assertEquals(3, order.status);
            assertEquals(cost, order.cost, 0.001);
            assertEquals(120, order.device_money, 0.001);
            assertTrue(state().banks.get(order.sno).lost);
            assertEquals(300 - order.cost - 120, state().users.get(order.uid).money, 0.001);
        }
    }

    @Test
    public void lossReportNeedsOrderAndPrice() throws Exception {
        // With no extras, the screen has no order and refuses with d_error_data.
        ReportLossActivity noOrder = Robolectric.buildActivity(ReportLossActivity.class).setup().get();
        click(noOrder, R.id.loss_btn_report);
        toast(noOrder, R.string.d_error_data);

        State.Order order = rental("1170000005", "BZ1004", 0, 0);
        ReportLossActivity noPrice = Robolectric.buildActivity(ReportLossActivity.class,
                new Intent().putExtra("data", order.orderno)).setup().get();
        click(noPrice, R.id.loss_btn_report);
        // An order is given but the price is missing, so it refuses with d_error_money and starts
        // no pay screen.
        toast(noPrice, R.string.d_error_money);
        assertNull(shadowOf(noPrice).getNextStartedActivity());
    }
}
