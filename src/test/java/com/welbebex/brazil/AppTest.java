package com.welbebex.brazil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.internal.DebouncingOnClickListener;

import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.net.APIService;
import com.welbebex.brazil.net.RequestUtil;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.request.LoginRequest;
import com.welbebex.brazil.net.request.OptRequest;
import com.welbebex.brazil.net.response.LoginResponse;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.Server;
import server.State;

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
        ReflectionHelpers.setStaticField(DialogUtil.class, "instance", null);
        // ButterKnife ignores clicks until a posted task runs; a test that ended right after a click leaves it off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Leaves no loading dialog in DialogUtil and no ButterKnife click pending for the next test. */
    @After
    public void closeDialogs() {
        DialogUtil.getInstance().dismissLoading();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs a user in as the login screen does (an SMS code from the stand-in, then signIn) and
     * stores the user and token the way LoginPresenter does.
     */
    protected static UserInfo login(String phone) {
        APIService api = ApiEngine.getInstance().getApiService();
        api.getVerificationCode(RequestUtil.parseData(new OptRequest("55", phone, 1), OptRequest.class)).blockingFirst();
        LoginResponse response = api.signIn(RequestUtil.parseData(
                new LoginRequest(1, "55", phone, server.getState().smsCode("55", phone)), LoginRequest.class)).blockingFirst();
        DataManager.getInstance().setToken(response.getData().getToken());
        DataManager.getInstance().setUser(response.getData());
        return response.getData();
    }

    protected static State state() {
        return server.getState();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A tap, then the frame ends (ButterKnife ignores clicks until its posted runnable runs). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen that from starts next, checks that it is type and builds it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(intent.toString(), new ComponentName(from, type), intent.getComponent());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void toast(Activity activity, int message) throws Exception {
        waitFor(() -> activity.getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Power banks ready to rent in a station, as the stand-in holds them. */
    protected static long banksIn(String sno) {
        synchronized (server.getState()) {
            return server.getState().stations.get(sno).slots.stream()
                    .filter(id -> id != null && !server.getState().banks.get(id).faulty).count();
        }
    }

    protected static int emptySlotsIn(String sno) {
        synchronized (server.getState()) {
            return java.util.Collections.frequency(server.getState().stations.get(sno).slots, null);
        }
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
