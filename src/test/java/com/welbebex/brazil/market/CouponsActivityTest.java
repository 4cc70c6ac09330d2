/*
 * Checks the coupon screen's three tabs, the QR screen of a shop coupon, and pull-up paging on the
 * first tab. Coupons are claimed through the app's own APIService against the test server, and one
 * is then marked used directly in server state before the activity loads. The helpers reach each
 * tab's list through the ViewPager's FragmentPagerAdapter and fragment view. The QR bitmap is
 * decoded with ZXing to check its payload. The class runs with an 800dp screen height.
 */
package com.welbebex.brazil.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.R;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.net.APIService;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.ui.market.CouponsActivity;
import com.welbebex.brazil.ui.market.PromoQrActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** My coupons in three tabs; a shop coupon's QR code. */
@Config(qualifiers = "h800dp")
public class CouponsActivityTest extends AppTest {

    /**
     * Returns null until the tab's fragment has created its view, which is why list() and the
     * waits test for null first.
     */
    private static View page(CouponsActivity activity, int tab) {
        Fragment page = ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.coupon_vp_frag)).getAdapter()).getItem(tab);
        return page.getView();
    }

    private static RecyclerView list(CouponsActivity activity, int tab) {
        return page(activity, tab) == null ? null : page(activity, tab).findViewById(R.id.rcv_list_coupon);
    }

    /**
     * The row must already be laid out; an unbound row index gives a NullPointerException here.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsCouponsByTabAndOpensShopCouponQr() throws Exception {
        UserInfo user = login("1140000201");
        APIService api = ApiEngine.getInstance().getApiService();
        // Each blockingFirst waits for the server's answer, so all three coupons exist before the
        // screen opens.
        api.receiveMerchantCoupon("P003").blockingFirst();
        api.receiveMerchantCoupon("P004").blockingFirst();
        api.receiveMerchantCoupon("P002").blockingFirst();
        synchronized (server.getState()) {
            for (State.Coupon c : server.getState().coupons) {
                // Setting promoStatue to 1 for this user's P002 coupon moves it to the third tab
                // with the used label.
                if (c.uid.equals(user.getUid()) && "P002".equals(c.templateId)) c.promoStatue = 1;
            }
        }
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        // Tab 2's list is checked for null first so all three pages exist; then tab 0 holds one
        // row, the shop tab two and the used tab one.
        waitFor(() -> list(coupons, 2) != null && list(coupons, 0).getChildCount() == 1
                && list(coupons, 1).getChildCount() == 2 && list(coupons, 2).getChildCount() == 1);
        assertEquals("Welcome coupon: R$ 3 off your next rental", text(list(coupons, 0), 0, R.id.coupon_item_content));
        assertEquals("R$ 5 off a rental", text(list(coupons, 2), 0, R.id.coupon_item_content));
        assertEquals(coupons.getString(R.string.l_coupon_state_used), text(list(coupons, 2), 0, R.id.coupon_item_state));
        // Tab index 1 is the shop coupon tab; later clicks rely on that.
        assertEquals(coupons.getString(R.string.MyCoupon_ShopCoupon), ((TabLayout) coupons.findViewById(R.id.coupon_tab_layout)).getTabAt(1).getText());

        ((TabLayout) coupons.findViewById(R.id.coupon_tab_layout)).getTabAt(1).select();
        RecyclerView shop = list(coupons, 1);
        shop.getChildAt(0).performClick();
        // The first shop row starts no activity; only the second, the free coffee, opens a QR
        // screen.
        assertEquals(null, shadowOf(coupons).getNextStartedActivity());
        assertEquals("Café Paulista: a free coffee", text(shop, 1, R.id.coupon_item_content));
        shop.getChildAt(1).performClick();
        Intent qr = shadowOf(coupons).getNextStartedActivity();
        assertEquals(PromoQrActivity.class.getName(), qr.getComponent().getClassName());

        // The QR code carries the user and the coupon.
        PromoQrActivity code = Robolectric.buildActivity(PromoQrActivity.class, qr).setup().get();
        assertEquals("Café Paulista: a free coffee", ((TextView) code.findViewById(R.id.qr_tv_content)).getText().toString());
        // The QR image's pixels are copied out of its bitmap and given to ZXing's QRCodeReader
        // through a HybridBinarizer.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.qr_iv_code)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The payload is "brezze@id=", the user id, "&couid=", the coupon id from the intent's
        // "id" extra, and a trailing "&".
        assertEquals("brezze@id=" + user.getUid() + "&couid=" + qr.getStringExtra("id") + "&", decoded);
        // Confirms that the id given to the QR screen belongs to the coupon claimed from template
        // P004.
        synchronized (server.getState()) {
            for (State.Coupon c : server.getState().coupons) {
                if (c.promoId.equals(qr.getStringExtra("id"))) assertEquals("P004", c.templateId);
            }
        }
    }

    @Test
    public void pullUpAtTheEndSaysNoMoreData() throws Exception {
        // A fresh user whose first tab holds a single coupon, so there is nothing more to page in.
        login("1140000202");
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        waitFor(() -> list(coupons, 0) != null && list(coupons, 0).getChildCount() == 1);
        View pull = page(coupons, 0).findViewById(R.id.coupon_pullToRefresh);
        // All synthesized events share one down time, as MotionEvent.obtain needs for one gesture.
        long t = SystemClock.uptimeMillis();
        // A drag at x=100 from y=600 up to y=100 (560 is the first move) and release: a 500 px
        // pull up that asks for the next page.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 560}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
        }
        waitFor(() -> coupons.getString(R.string.error_Alert_Not_more_data).equals(ShadowToast.getTextOfLatestToast()));
        // The "no more data" toast comes with the list still at one row.
        assertEquals(1, list(coupons, 0).getChildCount());
    }
}
