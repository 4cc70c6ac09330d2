/*
 * Checks the member card list and a card's detail screen with its stores, plus the market web
 * page. Cards are claimed through APIService before the list opens. Each screen is opened the way
 * the app does, by calling its startAction on a host activity and building the activity from the
 * intent the host started. A location is put into DataManager before the detail screen is built,
 * because the store distances come from it.
 */
package com.welbebex.brazil.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.R;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.ui.market.MVipDetailActivity;
import com.welbebex.brazil.ui.market.MVipListActivity;
import com.welbebex.brazil.ui.market.MarketH5Activity;
import com.welbebex.brazil.ui.market.VideoRuleActivity;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.MathUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My merchant member cards and a card's stores; the market web page. */
public class MemberCardTest extends AppTest {

    @Test
    public void listsMemberCardsAndOpensStoreOnMap() throws Exception {
        login("1140000401");
        ApiEngine.getInstance().getApiService().receiveVipCard("V001").blockingFirst();
        ApiEngine.getInstance().getApiService().receiveVipCard("V002").blockingFirst();
        // VideoRuleActivity serves only as a host context for startAction; the started intent is
        // read back and used to build the card list.
        VideoRuleActivity host = Robolectric.buildActivity(VideoRuleActivity.class).setup().get();
        MVipListActivity.startAction(host);
        MVipListActivity cards = Robolectric.buildActivity(MVipListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = cards.findViewById(R.id.member_list);
        // Waits for the bound name view as well as the row count, so the row text can be read.
        waitFor(() -> list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.vipCard_item_name) != null);
        assertEquals("Shopping Centro", text(list.getChildAt(1), R.id.vipCard_item_name));
        assertEquals("Café Paulista", text(list.getChildAt(0), R.id.vipCard_item_name));
        assertEquals("10% off every order at Café Paulista.", text(list.getChildAt(0), R.id.vipCard_item_des));
        // The card number line is the VipCard_page_CardNo string formatted with the merchant id.
        assertEquals(cards.getString(R.string.VipCard_page_CardNo, "M001"), text(list.getChildAt(0), R.id.vipCard_item_cardNo));
        list.getChildAt(0).performClick();
        Intent next = shadowOf(cards).getNextStartedActivity();
        // A card row passes its card id as the "id" extra.
        assertEquals("V001", next.getStringExtra("id"));

        Location here = new Location("gps");
        here.setLongitude(-46.6388);
        here.setLatitude(-23.5489);
        // The detail screen measures store distances from this location.
        DataManager.getInstance().setLocation(here);
        MVipDetailActivity detail = Robolectric.buildActivity(MVipDetailActivity.class, next).setup().get();
        RecyclerView stores = detail.findViewById(R.id.vipCard_detail_list);
        waitFor(() -> stores.getChildCount() == 2);
        assertEquals("Café Paulista", text(detail.getWindow().getDecorView(), R.id.vipCard_detail_name));
        assertEquals("08:00-22:00", text(detail.getWindow().getDecorView(), R.id.vipCard_detail_time));
        assertEquals("Café Paulista - Jardins", text(stores.getChildAt(1), R.id.store_tv_name));
        // The expected text comes from MathUtil with the store's longitude and latitude first,
        // then the user's.
        assertEquals(MathUtil.getLongDistance(-46.6690, -23.5620, -46.6388, -23.5489), text(stores.getChildAt(1), R.id.store_tv_length));
        stores.getChildAt(1).findViewById(R.id.store_tv_length).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", map.getPackage());
        // The map intent is a geo URI that searches for the store's encoded address, with 0,0 as
        // the centre.
        assertEquals("geo:0,0?q=" + Uri.encode("Rua Oscar Freire, 300 - São Paulo"), map.getDataString());
    }

    @Test
    public void cardNotHeldShowsServerMessage() throws Exception {
        // This user holds no card, so the detail request fails and shows the server's message.
        login("1140000402");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MVipDetailActivity.class).putExtra("id", "V001");
        MVipDetailActivity detail = Robolectric.buildActivity(MVipDetailActivity.class, intent).setup().get();
        waitFor(() -> "Card not found".equals(ShadowToast.getTextOfLatestToast()));
        // The adapter stays unset when the card is not held.
        assertNull(((RecyclerView) detail.findViewById(R.id.vipCard_detail_list)).getAdapter());
    }

    @Test
    public void marketPageLoadsItsUrl() throws Exception {
        // No login is needed to open the web page.
        VideoRuleActivity host = Robolectric.buildActivity(VideoRuleActivity.class).setup().get();
        String url = server.getBaseUrl() + "app";
        MarketH5Activity.startAction(host, url);
        MarketH5Activity page = Robolectric.buildActivity(MarketH5Activity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(page.getString(R.string.title_offers), text(page.getWindow().getDecorView(), R.id.toolbar_title));
        // The WebView loads the URL passed to startAction unchanged.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
