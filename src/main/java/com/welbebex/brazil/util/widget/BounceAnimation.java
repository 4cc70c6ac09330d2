/*
 * Runnable that bounces a set of map markers by changing their vertical anchor each time it runs,
 * reposting itself through the given Handler every 100 ms until the bounce settles.
 */
package com.welbebex.brazil.util.widget;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.Marker;

import java.util.List;

public class BounceAnimation implements Runnable {
    private final long mStart;
    private final long mDuration;
    private final List<Marker> mMarkers;
    private final Handler mHandler;
    private final Interpolator mInterpolator;

    public BounceAnimation(long start, long duration, List<Marker> markers,
                           Handler handler) {
        // start must come from SystemClock.uptimeMillis, the clock run() subtracts it from.
        mStart = start;
        mDuration = duration;
        mMarkers = markers;
        mHandler = handler;
        mInterpolator = new BounceInterpolator();
    }

    @Override
    public void run() {
        long elapsed = SystemClock.uptimeMillis() - mStart;
        // t falls from 1 toward 0 as the bounce curve goes from 0 to 1 over mDuration, and is
        // clamped at 0; reposting stops once t reaches 0.
        float t = Math.max(
                1 - mInterpolator.getInterpolation((float) elapsed / mDuration),
                0);
        // Anchor y is 1 + 0.3t, so 1.3 at the start and 1.0 once settled.
        for (Marker marker: mMarkers) {
            Log.i("run", "run: " + t + ",,," + (1.2f * t + 1.0f));
            // 通过移动锚点让marker上下弹跳
            marker.setAnchor(0.5f, (1.0f + t * 0.3f));
        }
        if (t > 0.0) {
            // Post again 100ms later.
            mHandler.postDelayed(this, 100);
        }
    }
}
