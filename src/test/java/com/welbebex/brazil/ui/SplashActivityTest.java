/*
 * Robolectric tests that start SplashActivity, wait until the system config reaches DataManager,
 * and advance the main looper four seconds before checking which screen comes next. With nothing
 * stored, login must open and the stored deposit must match the test server's config. With a user
 * and token stored first, the main screen must open with new_login set to true.
 */
package com.welbebex.brazil.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.ui.account.LoginActivity;
import com.welbebex.brazil.util.DataManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The launcher loads the system config, plays its fade and opens login or the main screen. */
public class SplashActivityTest extends AppTest {

    private Intent launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> DataManager.getInstance().getSystemConfig() != null);
        // Moves the main looper's clock forward four seconds so posted delayed work, such as the
        // end of the fade, runs before the test checks that the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void opensLoginWithoutStoredUser() throws Exception {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.getState().config.get("deposit").getAsDouble(),
                DataManager.getInstance().getSystemConfig().getDeposit(), 0.001);
    }

    @Test
    public void opensMainWithStoredLogin() throws Exception {
        // The user and token go into DataManager before launch, because the splash makes its
        // choice of screen during launch().
        DataManager.getInstance().setUser(new Gson().fromJson("{\"uid\":\"7\"}", UserInfo.class));
        DataManager.getInstance().setToken("abc");
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("new_login", false));
    }
}
