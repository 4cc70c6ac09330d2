/*
 * Drives the merchant list and merchant detail screens under Robolectric against the test server
 * from AppTest, checking what they render and which activities they start. Each test puts a user,
 * or none, and a location into DataManager before building the activity, and uses waitFor on
 * anything filled from the server before asserting. The rows helper and the cabinet list force a
 * layout pass so that RecyclerView rows exist as child views. A test that changes server data does
 * so inside a block synchronized on server.getState().
 */
package com.welbebex.brazil.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.maps.model.LatLng;
import com.qs.market.banner.MBanner;
import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.R;
import com.welbebex.brazil.entity.BannerInfo;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.ui.home.MerchantDetailActivity;
import com.welbebex.brazil.ui.home.MerchantH5Activity;
import com.welbebex.brazil.ui.home.MerchantListActivity;
import com.welbebex.brazil.ui.rent.RentScanActivity;
import com.welbebex.brazil.util.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The merchant list with its search, and a merchant's details. */
public class MerchantScreensTest extends AppTest {

    /**
     * ButterKnife's DebouncingOnClickListener ignores a click while its static enabled flag is
     * false. Because the flag is static it can carry over from an earlier test, so it is forced
     * true before each test to let the first click register.
     */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Measures and lays out the merchant list at a fixed 1080x4000 px so its adapter binds rows to
     * child views; without a layout pass getChildAt can return null. It is called again after
     * every search so the filtered rows are laid out.
     */
    private static RecyclerView rows(MerchantListActivity list) {
        RecyclerView rows = list.findViewById(R.id.merchant_rcv_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        return rows;
    }

    @Test
    public void listsSearchesAndOpensMerchants() throws Exception {
        // A logged-in user is needed for a row click to open the detail screen; the second test
        // shows the toast given without one.
        login("1190001201");
        // The list measures distances from this point, so "0.12 Km" for the first merchant depends
        // on it.
        DataManager.getInstance().setLatLng(new LatLng(-23.5630, -46.6540));
        MerchantListActivity list = Robolectric.buildActivity(MerchantListActivity.class).setup().get();
        // The list fills asynchronously, so wait for all three merchants before reading any row.
        waitFor(() -> rows(list).getAdapter().getItemCount() == 3);
        View first = rows(list).getChildAt(0);
        assertEquals("Café Paulista", text(first, R.id.tv_name));
        assertEquals("0.12 Km", text(first, R.id.tv_length));
        // The expected text is formatted from the same string resource, so only the inserted value
        // is checked, not the wording.
        assertEquals(String.format(string(R.string.l_merchant_content), 5), text(first, R.id.tv_content));
        EditText search = list.findViewById(R.id.merchant_edt_search);
        // Filtering is synchronous: the count is checked at once, with no wait. "Rua" leaves two
        // of the three merchants.
        search.setText("Rua");
        assertEquals(2, rows(list).getAdapter().getItemCount());
        search.setText("Pinheiros");
        assertEquals("Padaria Pinheiros", text(rows(list).getChildAt(0), R.id.tv_name));
        // The row's merchant id is passed to the detail screen as the "data" extra; M003 is the
        // one row left after the "Pinheiros" filter.
        click(rows(list).getChildAt(0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("M003", detail.getStringExtra("data"));
        // An empty query brings back all three rows.
        search.setText("");
        assertEquals(3, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void needsAUserAndSomethingToSearch() throws Exception {
        DataManager.getInstance().setLatLng(new LatLng(-23.5630, -46.6540));
        MerchantListActivity list = Robolectric.buildActivity(MerchantListActivity.class).setup().get();
        waitFor(() -> rows(list).getAdapter().getItemCount() == 3);
        // No one is logged in here, so a row click shows d_user_null instead of opening a
        // merchant.
        click(rows(list).getChildAt(1));
        assertEquals(string(R.string.d_user_null), ShadowToast.getTextOfLatestToast());

        DataManager.getInstance().setLatLng(new LatLng(-3.1190, -60.0217));
        // A second list opened from a distant point; searching it for "Café" shows d_null_data,
        // checked with no wait.
        MerchantListActivity far = Robolectric.buildActivity(MerchantListActivity.class).setup().get();
        ((EditText) far.findViewById(R.id.merchant_edt_search)).setText("Café");
        assertEquals(string(R.string.d_null_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsDetailsRuleBannersAndStartsTheRent() throws Exception {
        UserInfo user = login("1190001301");
        DataManager.getInstance().setLatLng(new LatLng(-23.5630, -46.6540));
        // The detail screen reads its merchant id from the same "data" extra the list sets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantDetailActivity.class).putExtra("data", "M001");
        MerchantDetailActivity detail = Robolectric.buildActivity(MerchantDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        // Name, rule text and the recommend banner's private bannerData list (read by reflection)
        // are waited for together, since each is filled asynchronously and one being ready says
        // nothing of the others.
        waitFor(() -> text(root, R.id.detail_name).length() > 0 && text(root, R.id.tv_content).length() > 0
                && ((List<?>) ReflectionHelpers.getField(detail.findViewById(R.id.recommend_banner), "bannerData")).size() == 1);
        assertEquals("Café Paulista", text(root, R.id.detail_name));
        assertEquals("08:00-22:00", text(root, R.id.tv_time));
        assertEquals("+55 11900000101", text(root, R.id.tv_contacts));
        assertEquals("Av. Paulista, 1000 - Bela Vista, São Paulo - SP", text(root, R.id.tv_address));
        assertEquals("0.12 Km", text(root, R.id.tv_length));
        assertEquals(String.format(string(R.string.ScanQR_Rule_feelMinute), 5), text(root, R.id.tv_content));
        MBanner wallpapers = detail.findViewById(R.id.detail_banner);
        // The MBanner's first child is its ViewPager; its adapter holds the two wallpaper images.
        assertEquals(2, ((ViewPager) wallpapers.getChildAt(0)).getAdapter().getCount());
        BannerInfo recommended = (BannerInfo) ((List<?>) ReflectionHelpers.getField(detail.findViewById(R.id.recommend_banner), "bannerData")).get(0);
        assertEquals(server.getBaseUrl() + "img/banner_m001.png", recommended.getImgPath());
        RecyclerView cabinets = detail.findViewById(R.id.rcv_list_cabinet);
        // Like rows(), the cabinet list needs a layout pass before getChildAt returns rows.
        cabinets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        cabinets.layout(0, 0, 1080, 2000);
        assertEquals("BZ1001", text(cabinets.getChildAt(0), R.id.cabinet_item_sno));
        // banksIn and emptySlotsIn come from AppTest, so the expected counts follow the server
        // data rather than fixed numbers.
        assertEquals(String.valueOf(banksIn("BZ1001")), text(cabinets.getChildAt(0), R.id.cabinet_item_rentNum));
        assertEquals(String.valueOf(emptySlotsIn("BZ1001")), text(cabinets.getChildAt(0), R.id.cabinet_item_returnNum));

        // Tapping the distance hands navigation to the Google Maps app package.
        click(detail.findViewById(R.id.tv_length));
        assertEquals("com.google.android.apps.maps", shadowOf(detail).getNextStartedActivity().getPackage());
        click(detail.findViewById(R.id.tv_website));
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(MerchantH5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.cafe-paulista.example", web.getStringExtra("url"));

        // The user has no deposit yet, so the server refuses and its message is shown as a toast.
        click(detail.findViewById(R.id.tv_scan));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please pay the deposit or add a card", ShadowToast.getTextOfLatestToast());
        synchronized (server.getState()) {
            // Giving the user a deposit of 99 lets the second scan tap go through.
            server.getState().users.get(user.getUid()).deposit = 99;
        }
        click(detail.findViewById(R.id.tv_scan));
        // The check runs through the server, so wait until an activity has been started before
        // reading it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(RentScanActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
