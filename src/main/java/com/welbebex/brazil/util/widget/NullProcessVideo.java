package com.welbebex.brazil.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player for reward videos: the progress and seek bars of the player are hidden, so the clip
 * cannot be skipped.
 */
public class NullProcessVideo extends StandardGSYVideoPlayer {

    public NullProcessVideo(Context context) {
        super(context);
        hideProgress(this);
    }

    public NullProcessVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideProgress(this);
    }

    /** SeekBar is a ProgressBar, so both kinds are hidden. */
    private void hideProgress(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ProgressBar) {
                child.setVisibility(GONE);
            } else if (child instanceof ViewGroup) {
                hideProgress((ViewGroup) child);
            }
        }
    }
}
