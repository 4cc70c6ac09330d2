/*
 * Ends a user's server session behind the app's back by removing its token, then opens the main
 * screen and taps scan so the app calls the server with the stale token. Started intents are
 * drained until one targets LoginActivity. The test then checks that this intent carries
 * FLAG_ACTIVITY_CLEAR_TOP and that the local token and user are cleared.
 */
package com.welbebex.brazil.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.welbebex.brazil.R;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.account.LoginActivity;
import com.welbebex.brazil.util.DataManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A call answered 600017 (the server no longer knows the token) clears the login and opens the login screen. */
public class SessionExpiryTest extends AccountTest {

    @Test
    public void expiredTokenLeadsBackToLogin() throws Exception {
        String token = login("1180000021").getToken();
        synchronized (server.getState()) {
            server.getState().sessions.remove(token);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_scan);
        Intent next = started(main);
        // Other screens may be started before the login screen; each is skipped until the login
        // intent appears.
        while (!LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = started(main);
        }
        // Masking tests this one flag whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertEquals("", DataManager.getInstance().getToken());
        assertNull(DataManager.getInstance().getUser());
    }
}
