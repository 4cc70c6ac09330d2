// Stand-in for AndroidAutoSize (me.jessyan.autosize): scales each screen's density so that the design width (or height)
// in dp fills the screen. The design size comes from the manifest's <meta-data> design_width_in_dp and
// design_height_in_dp (360 x 640 when absent).
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean excludeFontScale = false;
    private float privateFontScale = 0;
    private boolean baseOnWidth = true;
    private boolean useDeviceSize = true;
    private Application registered;

    public static AutoSizeConfig getInstance() {
        INSTANCE.register();
        return INSTANCE;
    }

    /** True: text ignores the system font scale and uses the private font scale (or none when that is 0). */
    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    public AutoSizeConfig setPrivateFontScale(float privateFontScale) {
        this.privateFontScale = privateFontScale;
        return this;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    /** True: the whole screen including system bars is the base; false: the area the app may draw in. */
    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        this.useDeviceSize = useDeviceSize;
        return this;
    }

    /** Hooks every screen created from now on, once per application the process runs. */
    private void register() {
        Application application = currentApplication();
        if (application == null || application == registered) return;
        registered = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                fitDesignSize(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                fitDesignSize(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private void fitDesignSize(Activity activity) {
        Resources system = Resources.getSystem();
        int width = system.getDisplayMetrics().widthPixels;
        int height = system.getDisplayMetrics().heightPixels;
        if (useDeviceSize) {
            Point size = new Point();
            ((WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
            width = size.x;
            height = size.y;
        }
        int designWidth = 360;
        int designHeight = 640;
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                designWidth = info.metaData.getInt("design_width_in_dp", designWidth);
                designHeight = info.metaData.getInt("design_height_in_dp", designHeight);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the package is this app's own, so it is always found
        }
        float density = baseOnWidth ? (float) width / designWidth : (float) height / designHeight;
        float fontScale = excludeFontScale ? (privateFontScale > 0 ? privateFontScale : 1f) : system.getConfiguration().fontScale;
        apply(activity.getResources().getDisplayMetrics(), density, fontScale);
        apply(activity.getApplication().getResources().getDisplayMetrics(), density, fontScale);
    }

    private static void apply(DisplayMetrics metrics, float density, float fontScale) {
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
        metrics.scaledDensity = density * fontScale;
    }
}
