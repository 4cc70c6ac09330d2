/*
 * Exercises MainActivity and its Home tab under Robolectric: switching tabs and leaving with Back,
 * the first-run guide, the map of nearby merchants, the help menu, and the dialogs raised at
 * start-up. startMain builds the activity in steps, so a GPS last known location is planted after
 * create and before start. It then stores the activity and its Home fragment in fields that the
 * view, text and next helpers read. Tests first set up the test server's State, the saved
 * DataManager values or the granted permissions, then check fragments, views, started intents,
 * toasts and dialogs.
 */
package com.welbebex.brazil.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.R;
import com.welbebex.brazil.entity.BusMain;
import com.welbebex.brazil.entity.SystemConfig;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.ui.GuideActivity;
import com.welbebex.brazil.ui.GuideImgActivity;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.home.AssociateH5Activity;
import com.welbebex.brazil.ui.home.InstructionH5Activity;
import com.welbebex.brazil.ui.home.QuestionH5Activity;
import com.welbebex.brazil.ui.market.CouponsActivity;
import com.welbebex.brazil.ui.market.MarketFragment;
import com.welbebex.brazil.ui.mine.MineFragment;
import com.welbebex.brazil.ui.wallet.CardAddActivity;
import com.welbebex.brazil.ui.wallet.WalletFragment;
import com.welbebex.brazil.util.DataManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.State;

/** The main screen's tabs, the first-run guide and the Home tab. */
public class MainScreenTest extends AppTest {

    /**
     * Both fields are set by startMain and replaced on each call; the helpers below read them, so
     * they work only after startMain.
     */
    private MainActivity main;
    private Fragment home;

    /** The main screen; a fix in São Paulo is the device's last known location. */
    private MainActivity startMain(String... permissions) {
        // ButterKnife's debouncer is one static flag shared by all listeners; forcing it on lets
        // the first click here register even if an earlier click left it off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Only the permissions passed are granted; tests that pass none start without location
        // access, so the activity has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // Only create runs here, so the fix and the enabled provider are in place before start,
        // resume and visible run.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        main = controller.get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-23.5630);
        fix.setLongitude(-46.6540);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        controller.start().postCreate(null).resume().visible();
        // The Home tab is found by its tag once the activity is visible; every view lookup below
        // goes through this fragment.
        home = main.getSupportFragmentManager().findFragmentByTag("Home");
        return main;
    }

    /**
     * Logs in, clears first launch so no guide opens, starts with both location permissions and
     * waits for the map; the one-element array carries the map out of the callback lambda.
     */
    private GoogleMap startMap(String phone) throws Exception {
        login(phone);
        DataManager.getInstance().setFirstLaunch(false);
        startMain(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) home.getChildFragmentManager().findFragmentById(R.id.main_map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    private View view(int id) {
        return home.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Pops the next intent the main screen started; it returns null when none remain, which ends
     * the drain loop in the guide test.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The type and showing checks skip custom dialogs, such as the contact and coupon ones, and
     * also dismissed alerts that are still the latest dialog.
     */
    private static AlertDialog waitForAlert() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void switchesTabsShowsDotsAndLeavesOnSecondBack() throws Exception {
        login("1190000201");
        DataManager.getInstance().setFirstLaunch(false);
        // No permissions are granted; this test only uses the tabs.
        startMain();
        View offerDot = main.findViewById(R.id.main_offer_red), walletDot = main.findViewById(R.id.main_wallet_red);
        // Both tab dots start visible; clicking the offer dot switches to Offers and hides that
        // dot.
        assertEquals(View.VISIBLE, offerDot.getVisibility());
        assertEquals(View.VISIBLE, walletDot.getVisibility());
        click(offerDot);
        assertEquals(View.GONE, offerDot.getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Offers") instanceof MarketFragment);
        assertTrue(home.isHidden());
        click(main.findViewById(R.id.wallet_tab));
        click(main.findViewById(R.id.mine_tab));
        // Visiting Wallet created its fragment, which stays added but hidden once My Account is
        // shown.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Wallet") instanceof WalletFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Wallet").isHidden());
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("My Account");
        assertTrue(mine instanceof MineFragment && !mine.isHidden());
        // The two BusMain events are delivered on the main looper; after idling, Home is shown
        // again, My Account is hidden and the wallet dot is gone.
        EventBus.getDefault().post(new BusMain(99));
        EventBus.getDefault().post(new BusMain(98));
        shadowOf(main.getMainLooper()).idle();
        assertFalse(home.isHidden());
        assertTrue(mine.isHidden());
        assertEquals(View.GONE, walletDot.getVisibility());

        // The first Back only toasts the exit hint and keeps the activity open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(string(R.string.d_click_back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second Back ends in System.exit(0). A SecurityManager that allows every permission
        // but throws on exit turns that into an exception the test can catch, and finally restores
        // the previous manager.
        SecurityManager kept = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the second Back leaves the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(kept);
        }
        // The activity was already finishing before the exit call was reached.
        assertTrue(main.isFinishing());
    }

    @Test
    public void afterRotationOneTabShowsAtATime() throws Exception {
        login("1190000202");
        DataManager.getInstance().setFirstLaunch(false);
        // setup() runs the whole lifecycle; recreate() then rebuilds the activity with Wallet
        // selected.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.wallet_tab));
        controller.recreate();
        click(controller.get().findViewById(R.id.offers_tab));
        List<String> tabs = new ArrayList<>(), shown = new ArrayList<>();
        for (Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            // Tags are matched as substrings of one string; String.valueOf turns a null tag into
            // "null", which is not found. My Account was never opened, so three tabs are expected,
            // in the order they were first shown.
            if ("Home Offers Wallet My Account".contains(String.valueOf(tab.getTag()))) tabs.add(tab.getTag());
            if (!tab.isHidden() && tabs.contains(tab.getTag())) shown.add(tab.getTag());
        }
        assertEquals(Arrays.asList("Home", "Wallet", "Offers"), tabs);
        // After the restore, Offers must be the only visible tab; a restored Home or Wallet left
        // showing would also appear here.
        assertEquals(Collections.singletonList("Offers"), shown);
    }

    @Test
    public void showsTheGuideOnTheFirstRunOnly() throws Exception {
        // The first-launch flag is not cleared before this start, so the guide opens and the flag
        // is cleared.
        login("1190000301");
        startMain();
        assertEquals(GuideImgActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(DataManager.getInstance().isFirstLaunch());
        // A second start reassigns main, so next() drains the new activity's intents, and none of
        // them may be the guide.
        startMain();
        for (Intent again = next(); again != null; again = next()) {
            assertNotEquals(new ComponentName(main, GuideImgActivity.class), again.getComponent());
        }

        GuideImgActivity guide = Robolectric.buildActivity(GuideImgActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.guide_page);
        View skip = guide.findViewById(R.id.guide_skip);
        // The pager has four pages, and Skip appears only on the last one, index 3.
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(View.INVISIBLE, skip.getVisibility());
        pages.setCurrentItem(3);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // Waits until the server holds a device report whose phoneModel is the build brand and
        // model joined together.
        waitFor(() -> {
            synchronized (server.getState()) {
                for (Map<String, String> report : server.getState().reports) {
                    if ("device".equals(report.get("kind")) && report.get("phoneModel").equals(android.os.Build.BRAND + android.os.Build.MODEL)) {
                        return true;
                    }
                }
                return false;
            }
        });
        click(skip);
        assertTrue(guide.isFinishing());

        // The other guide's Skip starts MainActivity and finishes itself.
        GuideActivity remote = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(remote.findViewById(R.id.guide_skip));
        assertEquals(MainActivity.class.getName(), shadowOf(remote).getNextStartedActivity().getComponent().getClassName());
        assertTrue(remote.isFinishing());
    }

    @Test
    public void showsNearbyMerchantsAndPreviewsOne() throws Exception {
        GoogleMap map = startMap("1190000901");
        // Three merchants are near the planted fix; the camera centres on it at zoom 15, and a map
        // style is set.
        waitFor(() -> map.getMarkers().size() == 3);
        assertEquals(15f, map.getCameraPosition().zoom, 0.01);
        assertEquals(-23.5630, map.getCameraPosition().target.latitude, 1e-6);
        assertNotNull(ReflectionHelpers.getField(map, "mapStyle"));
        Marker centro = null;
        for (Marker marker : map.getMarkers()) {
            // Icons are checked by their source resource: one title gets the coupon icon, and
            // every other marker gets the normal one.
            int icon = shadowOf(marker.getIcon().getBitmap()).getCreatedFromResId();
            assertEquals(marker.getTitle().equals("Café Paulista") ? R.mipmap.icon_map_coupon : R.mipmap.icon_map_normal, icon);
            if (marker.getTitle().equals("Shopping Centro")) {
                centro = marker;
            }
        }
        // Clicking the marker found above fills the merchant card; its rent and return counts must
        // equal banksIn and emptySlotsIn for station BZ1002.
        map.clickMarker(centro);
        assertEquals(View.VISIBLE, view(R.id.home_cv_merchant).getVisibility());
        assertEquals("Shopping Centro", text(R.id.home_tv_name));
        assertEquals("Rua Direita, 200 - Sé, São Paulo - SP", text(R.id.home_tv_address));
        assertEquals("2.20 Km", text(R.id.home_tv_length));
        assertEquals(String.format(string(R.string.l_merchant_content), 10), text(R.id.home_tv_content));
        assertEquals(String.valueOf(banksIn("BZ1002")), text(R.id.home_tv_rentNum));
        assertEquals(String.valueOf(emptySlotsIn("BZ1002")), text(R.id.home_tv_returnNum));
        // Tapping the distance hands the address to the Google Maps app URL-encoded, so each space
        // becomes %20.
        click(view(R.id.home_tv_length));
        Intent maps = next();
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        assertTrue(maps.getDataString().contains("Rua%20Direita"));
        // A tap elsewhere on the map hides the card again.
        map.clickMap(new LatLng(-23.5, -46.6));
        assertEquals(View.GONE, view(R.id.home_cv_merchant).getVisibility());
    }

    @Test
    public void recentresOnMyPositionAndReloads() throws Exception {
        GoogleMap map = startMap("1190001001");
        waitFor(() -> map.getMarkers().size() == 3);
        // The saved position is moved away from the planted fix; the location button recentres
        // there at zoom 16 and reloads, which leaves a single merchant.
        DataManager.getInstance().setLatLng(new LatLng(-22.9700, -43.1830));
        click(view(R.id.home_iv_location));
        assertEquals(16f, map.getCameraPosition().zoom, 0.01);
        assertEquals(-22.9700, map.getCameraPosition().target.latitude, 1e-6);
        waitFor(() -> map.getMarkers().size() == 1);
        assertEquals("Quiosque Copacabana", map.getMarkers().get(0).getTitle());

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same button gives the no-network toast.
        shadowOf(network).setActiveNetworkInfo(null);
        click(view(R.id.home_iv_location));
        assertEquals(string(R.string.d_null_net), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedLocationShowsItsMessage() throws Exception {
        login("1190000902");
        DataManager.getInstance().setFirstLaunch(false);
        // Started without location permission, so the activity has a pending request to answer.
        startMain();
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Both location permissions are denied, using the request code the activity asked with.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(main.getMainLooper()).idle();
        assertEquals(string(R.string.d_permission_location), ShadowToast.getTextOfLatestToast());
        // The saved position then holds the fallback value asserted here, not the planted fix.
        assertEquals(-15.808297, DataManager.getInstance().getLatLng().latitude, 1e-6);
    }

    @Test
    public void helpMenuContactsAndPages() throws Exception {
        login("1190001401");
        DataManager.getInstance().setFirstLaunch(false);
        // System config 0 is saved before start; the contact dialog must show the same
        // company_email and contact values that the server config holds.
        DataManager.getInstance().saveSystemConfig(ApiEngine.getInstance().getApiService().getSystemConfig(0).blockingFirst().getData());
        ApiEngine.getInstance().getApiService().findPromos("0").blockingFirst();
        // CALL_PHONE is granted for the dial check and denied later to reach the permission alert.
        startMain(Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(view(R.id.home_iv_help));
        assertEquals(View.VISIBLE, view(R.id.home_ll_menu).getVisibility());
        click(view(R.id.home_tv_contact));
        // The contact dialog is custom, so its views are read from the latest dialog's decor view.
        View contact = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView email = contact.findViewById(R.id.tv_email), phone = contact.findViewById(R.id.tv_phone);
        assertEquals(server.getState().config.get("company_email").getAsString(), email.getText().toString());
        assertEquals(server.getState().config.get("contact").getAsString(), phone.getText().toString());
        click(email);
        assertEquals("mailto:" + email.getText(), next().getDataString());
        click(view(R.id.home_tv_contact));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_phone));
        // The phone entry opens the dialer with a tel: URI rather than placing a call.
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone.getText(), dial.getData().toString());

        click(view(R.id.home_tv_introduction));
        assertEquals(InstructionH5Activity.class.getName(), next().getComponent().getClassName());
        click(view(R.id.home_tv_cooperation));
        assertEquals(AssociateH5Activity.class.getName(), next().getComponent().getClassName());
        click(view(R.id.home_tv_question));
        assertEquals(QuestionH5Activity.class.getName(), next().getComponent().getClassName());
        QuestionH5Activity faq = Robolectric.buildActivity(QuestionH5Activity.class).setup().get();
        assertEquals("https://www.company.example/faq", shadowOf(ReflectionHelpers.<android.webkit.WebView>callInstanceMethod(faq, "getWebView")).getLastLoadedUrl());

        // After logout, Cooperation only toasts the not-logged-in message.
        DataManager.getInstance().cleanLogin();
        click(view(R.id.home_tv_cooperation));
        assertEquals(string(R.string.d_user_null), ShadowToast.getTextOfLatestToast());
        // With CALL_PHONE denied, Contact requests it; answering with a denial brings up an alert
        // with the d_permission_notify text.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(view(R.id.home_tv_contact));
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(string(R.string.d_permission_notify), message(waitForAlert()));
    }

    @Test
    public void maintenanceThenCouponThenExpiredCardPrompts() throws Exception {
        UserInfo user = login("1190001601");
        // A card for this user with expire set to 1 is added, so start-up finds an expired card.
        State.Card expired = new State.Card();
        expired.id = "home-expired";
        expired.uid = user.getUid();
        expired.expire = 1;
        synchronized (server.getState()) {
            server.getState().cards.add(expired);
        }
        SystemConfig config = ApiEngine.getInstance().getApiService().getSystemConfig(0).blockingFirst().getData();
        // app_popup holds the popup as JSON, and its content field is the message shown.
        config.setApp_popup("{\"title\":\"Maintenance\",\"content\":\"Back at 6 am\",\"end\":\"Got it\"}");
        DataManager.getInstance().saveSystemConfig(config);
        DataManager.getInstance().setFirstLaunch(false);
        startMain(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        View warn = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Back at 6 am", ((TextView) warn.findViewById(R.id.tv_msg)).getText().toString());
        // Start-up prompts come one after another: confirming the popup brings the coupon dialog,
        // its image opens CouponsActivity, and then the add-card alert follows.
        click(warn.findViewById(R.id.tv_confirm));

        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.coupon_iv_dialog) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.coupon_iv_dialog));
        assertEquals(CouponsActivity.class.getName(), next().getComponent().getClassName());
        AlertDialog addCard = waitForAlert();
        assertEquals(string(R.string.WalletAddCard_page_please_add), message(addCard));
        click(addCard.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(CardAddActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void newerVersionForcesTheUpdate() throws Exception {
        // The seeded version is raised to 1.0.41, code 41; finally restores 1.0.40, code 40, for
        // later tests that share the server.
        JsonObject version = server.getState().seed.getAsJsonObject("version");
        synchronized (server.getState()) {
            version.addProperty("appVersion", "1.0.41");
            version.addProperty("appVersionCode", 41);
        }
        try {
            DataManager.getInstance().setFirstLaunch(false);
            startMain(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            AlertDialog update = waitForAlert();
            assertEquals(string(R.string.Home_Page_ForceVersionText), message(update));
            // A forced update has no negative button and cannot be cancelled; its positive button
            // opens the store page for this package.
            assertEquals(View.GONE, update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            assertFalse(shadowOf(update).isCancelable());
            click(update.getButton(AlertDialog.BUTTON_POSITIVE));
            assertEquals("market://details?id=" + main.getPackageName(), next().getDataString());
        } finally {
            synchronized (server.getState()) {
                version.addProperty("appVersion", "1.0.40");
                version.addProperty("appVersionCode", 40);
            }
        }
    }

    @Test
    public void noExpiredCardIsQuiet() throws Exception {
        login("1190001701");
        DataManager.getInstance().setFirstLaunch(false);
        startMain(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The coupon dialog is the last prompt expected; it is dismissed, and the app then gets
        // about a second (50 rounds of idling plus a 20 ms sleep) for anything late to appear.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.coupon_iv_dialog) != null);
        ShadowDialog.getLatestDialog().dismiss();
        for (int i = 0; i < 50; i++) {
            shadowOf(main.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // No alert may be showing and no toast may have appeared, because this user has no expired
        // card.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
