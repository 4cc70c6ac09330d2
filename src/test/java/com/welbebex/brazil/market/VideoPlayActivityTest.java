/*
 * Drives the video reward screen under Robolectric against the shared server state. It covers the
 * first video, the reward, the next video, the back-key dialog, the daily limit and an empty
 * reward pool. open builds the activity and waits for the first title, and watchToEnd plays the
 * clip by advancing the main looper's clock. setWatchedToday writes the server's per-user daily
 * count directly. Server state is touched inside blocks synchronized on the state object, and the
 * second test writes back the reward stock it zeroes from a finally block.
 */
package com.welbebex.brazil.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.R;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.ui.market.VideoPlayActivity;
import com.welbebex.brazil.ui.market.VideoRuleActivity;
import com.welbebex.brazil.util.widget.NullProcessVideo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

import server.State;

/** Watching an ad video to its end earns a reward; the server's daily limit and empty pool end it. */
public class VideoPlayActivityTest extends AppTest {

    /**
     * Returns only once the player's title text equals the given title, so callers start from a
     * video that has loaded.
     */
    private VideoPlayActivity open(String title) throws Exception {
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class).setup().get();
        waitFor(() -> title.equals(player(play).getTitleTextView().getText().toString()));
        return play;
    }

    /**
     * The player view sits under play_video; the generic findViewById casts it to
     * NullProcessVideo.
     */
    private static NullProcessVideo player(VideoPlayActivity play) {
        return play.findViewById(R.id.play_video);
    }

    /** Plays the clip on the player stand-in's clock until it ends and the app has reported it. */
    private static void watchToEnd(VideoPlayActivity play) throws Exception {
        // Starts playback, then advances the main looper by 16 s of simulated time in one step;
        // afterwards the player must have left the playing state.
        play.findViewById(R.id.play_btn_watch).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(player(play).isInPlayingState());
    }

    /**
     * The key is the uid, a bar and the date as yyyyMMdd, in the zone named by the server's
     * time_zone config, and the count replaces any earlier value for that day.
     */
    private static void setWatchedToday(UserInfo user, int count) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        synchronized (server.getState()) {
            day.setTimeZone(TimeZone.getTimeZone(server.getState().config.get("time_zone").getAsString()));
            server.getState().videoCounts.put(user.getUid() + "|" + day.format(new Date()), count);
        }
    }

    /**
     * Covers the rule link, a full watch that grants a reward, the move to the next video and the
     * back-key pause dialog.
     */
    @Test
    public void watchingToTheEndGrantsRewardAndLoadsNext() throws Exception {
        UserInfo user = login("1140000301");
        VideoPlayActivity play = open("Charge on the go");
        play.findViewById(R.id.play_bt_notify).performClick();
        // The rule button must start VideoRuleActivity; idling afterwards runs whatever work that
        // click queued before playback begins.
        assertEquals(VideoRuleActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        watchToEnd(play);
        // The reward dialog is recognised by its tv_get_img view; the dialog shown last must hold
        // it, and its icon must be created from ic_get_platform.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_img) != null);
        ImageView reward = ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_img);
        assertEquals(R.mipmap.ic_get_platform, shadowOf(reward.getDrawable()).getCreatedFromResId());
        synchronized (server.getState()) {
            // Counts this user's coupons made from template P002; exactly one means the watch
            // granted a single reward coupon.
            int p002 = 0;
            for (State.Coupon c : server.getState().coupons) {
                p002 += c.uid.equals(user.getUid()) && "P002".equals(c.templateId) ? 1 : 0;
            }
            assertEquals(1, p002);
        }
        // The reward dialog closes after 3 s, the reward icon flies and the next video is set up.
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s of wall time. Each pass advances the looper 50 ms and sleeps 20 ms
        // so background responses can be posted before the next check. If the second title never
        // comes, the assert below fails.
        while (!"Café Paulista".equals(player(play).getTitleTextView().getText().toString()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals("Café Paulista", player(play).getTitleTextView().getText().toString());

        // Back while playing pauses and asks; resume goes on, stop leaves.
        play.findViewById(R.id.play_btn_watch).performClick();
        // Two simulated seconds of playback, so the back key meets a video that is playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only ACTION_DOWN is sent; that alone must pause playback and raise the stop dialog.
        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog stop = ShadowDialog.getLatestDialog();
        assertTrue(stop.isShowing());
        stop.findViewById(R.id.tv_resume).performClick();
        // One more simulated second lets the resumed player report its playing state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player(play).isInPlayingState());
        assertFalse(play.isFinishing());
        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Stop must finish the activity straight away, with no looper idle in between.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_stop).performClick();
        assertTrue(play.isFinishing());
    }

    /**
     * Runs two watches for one user: the first with today's count preset, the second with every
     * seed reward's stock at zero.
     */
    @Test
    public void dailyLimitShowsEndDialogAndEmptyPoolCloses() throws Exception {
        UserInfo user = login("1140000302");
        // Fifteen watches are already counted for today, so the watch below must end in the limit
        // dialog instead of a reward.
        setWatchedToday(user, 15);
        VideoPlayActivity limited = open("Charge on the go");
        watchToEnd(limited);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        assertEquals(limited.getString(R.string.Play_page_playEnd),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        // After the limit the watch button is no longer clickable, and the dialog's OK closes the
        // screen.
        assertFalse(limited.findViewById(R.id.play_btn_watch).isClickable());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(limited.isFinishing());

        // Clears the count so the second watch can fail only on stock, not on the limit.
        setWatchedToday(user, 0);
        // Keeps each videoRewards entry's stock in array order so the finally block can write back
        // the same values; the array has room for three entries.
        int[] stock = new int[3];
        synchronized (server.getState()) {
            int i = 0;
            for (JsonElement reward : server.getState().seed.getAsJsonArray("videoRewards")) {
                stock[i++] = reward.getAsJsonObject().get("stock").getAsInt();
                reward.getAsJsonObject().addProperty("stock", 0);
            }
        }
        // The finally block restores stock even when an assertion fails, so the zeroed pool does
        // not stay in the server state.
        try {
            VideoPlayActivity empty = open("Charge on the go");
            watchToEnd(empty);
            // With nothing to give, the screen must finish by itself and toast that no rewards are
            // left.
            waitFor(empty::isFinishing);
            assertEquals("No rewards left", ShadowToast.getTextOfLatestToast());
        } finally {
            synchronized (server.getState()) {
                int i = 0;
                for (JsonElement reward : server.getState().seed.getAsJsonArray("videoRewards")) {
                    reward.getAsJsonObject().addProperty("stock", stock[i++]);
                }
            }
        }
    }
}
