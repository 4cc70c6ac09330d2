/*
 * Tests the app's start-up wiring, push handling and low-battery reporting under Robolectric.
 * startMain marks first launch as done, grants the location permissions and retargets a given
 * intent to MainActivity, keeping its extras. push() delivers one MESSAGING_EVENT intent to
 * BrezzeMessagingService, creating the service once and reusing it for later pushes, then idles.
 * The notification test relies on that order: pushes while no screen is tracked, then a tap into
 * MainActivity and NewsActivity, then pushes with screens open. The battery test sends
 * ACTION_BATTERY_CHANGED broadcasts and counts "lowBattery" reports on the server for the user.
 */
package com.welbebex.brazil.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.BrezzeApp;
import com.welbebex.brazil.R;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.service.BrezzeMessagingService;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.SplashActivity;
import com.welbebex.brazil.ui.account.LoginActivity;
import com.welbebex.brazil.ui.mine.NewsActivity;
import com.welbebex.brazil.util.ActivityCacheManager;
import com.welbebex.brazil.util.DataManager;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.Locale;

/** Start-up services, push registration, push notifications, low-battery report. */
public class BackgroundTest extends AppTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * setClass keeps the caller's extras, so a notification's saved intent can be replayed as a
     * start of the main screen.
     */
    private static MainActivity startMain(Intent intent) {
        DataManager.getInstance().setFirstLaunch(false);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(MainActivity.class, intent.setClass(app(), MainActivity.class)).setup().get();
    }

    @Test
    public void startUpServices() {
        BrezzeApp brezzeApp = (BrezzeApp) app();
        assertSame(brezzeApp, BrezzeApp.getInstance());
        assertSame(brezzeApp.getApplicationContext(), BrezzeApp.getAppContext());
        // The default FirebaseApp must be bound to this same application object.
        assertSame(brezzeApp, FirebaseApp.getInstance().getApplicationContext());
        // Auto-init is off: no registration token is made before initFireBase asks for one.
        assertNull(app().getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).getString("token", null));
        // The calligraphy interceptor gives the screens' texts the font from assets.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertSame(TypefaceUtils.load(app().getAssets(), "fonts/firasans_regular.ttf"),
                ((TextView) login.findViewById(R.id.login_tv_terms)).getTypeface());
        // AutoSize: density from the screen width over 360 dp, texts at the private font scale 0.96.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // For example, a 1080 px wide screen gives a density of 3.0 and a scaledDensity of 2.88.
        float density = Resources.getSystem().getDisplayMetrics().widthPixels / 360f;
        assertEquals(density, splash.getResources().getDisplayMetrics().density, 0.001);
        assertEquals(density * 0.96f, splash.getResources().getDisplayMetrics().scaledDensity, 0.001);
        // A configuration change applies the chosen language again.
        DataManager.getInstance().setServeLanguage("pt");
        // An empty Configuration is enough: the app applies the chosen "pt" again, which gives the
        // pt_BR locale.
        brezzeApp.onConfigurationChanged(new Configuration());
        assertEquals(new Locale("pt", "BR"), brezzeApp.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void sendsPushTokenAfterLogin() throws Exception {
        UserInfo user = login("1100000001");
        startMain(new Intent().putExtra("new_login", true));
        // getResult reads the token task's value; the wait ends once the server has stored that
        // same token on the logged-in user.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        waitFor(() -> {
            synchronized (server.getState()) {
                return token.equals(server.getState().users.get(user.getUid()).fcmToken);
            }
        });
    }

    /** The push service, started for each message while it runs. */
    private ServiceController<BrezzeMessagingService> service;

    /**
     * The service is created from the first intent only; each push, including the first, then runs
     * startCommand on that same instance with start id 1.
     */
    private void push(String type, String title) {
        // The gcm.notification title and body extras form the notification payload, and msgtype
        // selects how the service treats the message.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("msgtype", type)
                .putExtra("gcm.notification.title", title).putExtra("gcm.notification.body", "body of " + title);
        if (service == null) {
            service = Robolectric.buildService(BrezzeMessagingService.class, intent).create();
        }
        service.withIntent(intent).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsPushNotificationsThatOpenNews() {
        login("1100000002");
        // Emptying the activity list makes the app look as if no screen is open, which lets the
        // first pushes show notifications.
        ActivityCacheManager.getActivityList().clear();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        push("pay", "Paid");
        push("orderGG", "Other type");
        push("call", null);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Three pushes give two notifications: "orderGG" shows nothing, and "call" with no title
        // shows the default title "Brezze_Brazil".
        assertEquals(2, shown.size());
        // The ids read here are 2 and 3 for the first two notifications and 4 for the battery
        // reminder.
        Notification paid = shadowOf(manager).getNotification(2);
        assertEquals("Paid", paid.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("body of Paid", paid.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("app_notify", paid.getChannelId());
        assertNotNull(manager.getNotificationChannel("app_notify"));
        assertEquals("Brezze_Brazil", shadowOf(manager).getNotification(3).extras.getString(Notification.EXTRA_TITLE));

        // A tap opens the main screen with the "notify" bundle, which opens the news screen.
        MainActivity main = startMain(shadowOf(paid.contentIntent).getSavedIntent());
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        Robolectric.buildActivity(NewsActivity.class, news).setup();

        // With a screen on top only the battery reminder is shown.
        push("system", "System");
        push("Battery", "Battery low");
        // Once screens are open, the "system" push adds nothing, and only the battery reminder
        // raises the count to three.
        assertEquals(3, shadowOf(manager).getAllNotifications().size());
        assertEquals("Battery low", shadowOf(manager).getNotification(4).extras.getString(Notification.EXTRA_TITLE));
    }

    /**
     * With a scale of 100, the level extra reads directly as a percentage.
     */
    private static Intent battery(int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    /**
     * Counts server reports of kind "lowBattery" for one uid, under the same state lock the other
     * reads use.
     */
    private static long lowBatteryReports(String uid) {
        synchronized (server.getState()) {
            return server.getState().reports.stream()
                    .filter(r -> "lowBattery".equals(r.get("kind")) && uid.equals(r.get("uid"))).count();
        }
    }

    @Test
    public void reportsLowBatteryOnceWhileMainRuns() throws Exception {
        UserInfo user = login("1100000003");
        startMain(new Intent().putExtra("new_login", true));
        // Several readings are sent, yet once the first report arrives and the looper is idle,
        // exactly one report must exist for this user.
        app().sendBroadcast(battery(50));
        app().sendBroadcast(battery(15));
        app().sendBroadcast(battery(10));
        waitFor(() -> lowBatteryReports(user.getUid()) > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, lowBatteryReports(user.getUid()));
    }
}
