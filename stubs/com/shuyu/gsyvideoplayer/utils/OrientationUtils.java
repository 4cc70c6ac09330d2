// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): follows the device's rotation sensor and turns the screen of
// a player to landscape or portrait with it, until releaseListener().
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final OrientationEventListener orientationEventListener;

    public OrientationUtils(final Activity activity, StandardGSYVideoPlayer player) {
        orientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) return;
                boolean landscape = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
                activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        };
        orientationEventListener.enable();
    }

    public void releaseListener() {
        orientationEventListener.disable();
    }
}
