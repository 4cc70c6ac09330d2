package com.welbebex.brazil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welbebex.brazil.util.DataManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.Server;

/**
 * Base of the app's tests: the server stand-in runs in the test JVM on a free port and the
 * brazil.server property points the app at it; each test starts from an empty login.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Server server;

    @Before
    public void startServer() throws Exception {
        synchronized (AppTest.class) {
            if (server == null) {
                server = new Server(0);
                server.start();
                System.setProperty("brazil.server", server.getBaseUrl());
            }
        }
        DataManager.manager = null;
    }

    /** Runs the main looper until the condition holds, while the app's calls come back from the server. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
