/*
 * Starts whatever activity the manifest resolves as this app's launcher, waits until DataManager
 * holds a system config, then follows at most three screen hand-offs. It idles the main looper for
 * four seconds before each check for a started intent. On the screen where it stops, it prints the
 * activity's class and the texts of its visible TextViews. It then draws the decor view into a PNG
 * at the path in the start.screenshot system property, or target/start.png by default. The only
 * assertion is that an activity exists, so the printed report and the image are the real output.
 */
package com.welbebex.brazil;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.welbebex.brazil.util.DataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): the app's launcher activity, as the manifest declares it, starts in Robolectric
 * against the server stand-in, on a common phone's screen (411 dp wide, xxhdpi); the screen it reaches is
 * reported and saved to target/start.png.
 * Run with scripts/start.sh; surefire's default run leaves it out by its name.
 */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        // setPackage limits resolution to this app, so get(0) takes this app's launcher entry;
        // with no match, get(0) throws IndexOutOfBoundsException.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        // asSubclass fails at once with ClassCastException if the resolved class is not an
        // Activity.
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        // The hand-off loop begins only once the system config has arrived, so the launcher's
        // start-up has data to act on.
        waitFor(() -> DataManager.getInstance().getSystemConfig() != null);
        // The launcher hands on to the next screen once its start-up is done.
        for (int i = 0; i < 3; i++) {
            // Idling moves the looper's clock forward four seconds, so work posted with a delay of
            // up to four seconds runs before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // getNextStartedActivity removes the intent it returns; null means the current screen
            // started nothing, which ends the walk early.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // The next screen is built from the started intent itself, so its extras reach it as
            // they would on a device.
            Class<? extends Activity> nextCls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(nextCls, next).setup();
            activity = controller.get();
        }
        // One more second lets the final screen's posted work finish before its views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen reached: " + activity.getClass().getName());
        System.out.println("Visible texts:" + texts);
        // The size comes from the last layout: 411 dp at xxhdpi (3x) gives a width of 1233 px. A
        // decor view that was never laid out has zero size, and createBitmap then throws
        // IllegalArgumentException.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File out = new File(System.getProperty("start.screenshot", "target/start.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        assertNotNull(activity);
    }

    /**
     * Depth-first in child order; any view that is not VISIBLE (INVISIBLE or GONE) drops its whole
     * subtree, empty texts are skipped, and each text is put on its own line with two spaces of
     * indent.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
