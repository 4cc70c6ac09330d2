// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a plain player view (picture area, cover, back button, title,
// start button). Decoding a stream is a media engine's work, so playing a clip runs the player's callbacks in order on
// the main thread for a clip of CLIP_DURATION ms: prepared, a progress report each second, then auto-complete.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * A player view whose playback is only timed on a main-thread handler. In this stub nothing is
 * decoded or shown from the url, unlike GSYVideoPlayer, which plays the stream. Starting waits
 * PREPARE_DELAY ms, then calls onPrepared. It then reports progress every PROGRESS_INTERVAL ms
 * until CLIP_DURATION, and then calls onAutoComplete. Pause, release and a new start remove the
 * pending handler tasks, so the simulated clip stops where it is.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_COMPLETED = 4;

    protected static final int CLIP_DURATION = 15000;
    protected static final int PROGRESS_INTERVAL = 1000;
    protected static final int PREPARE_DELAY = 300;

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected View mPictureArea;
    protected FrameLayout mCoverLayout;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ImageView mStartButton;

    protected String mUrl;
    protected String mTitle;
    protected int mCurrentState = STATE_IDLE;
    protected int mCurrentPosition = 0;
    protected boolean mPrepared = false;
    /** Set when onVideoPause stopped the clip, so onVideoResume goes on with it. */
    protected boolean mPausedByScreen = false;
    protected boolean mPictureTogglesPlay = true;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            mPrepared = true;
            showState(STATE_PLAYING);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, StandardGSYVideoPlayer.this);
            mHandler.postDelayed(progressTask, PROGRESS_INTERVAL);
        }
    };

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            mCurrentPosition = Math.min(CLIP_DURATION, mCurrentPosition + PROGRESS_INTERVAL);
            if (mGSYVideoProgressListener != null) {
                // secProgress is always 100 in this stub, unlike GSYVideoPlayer, where it tells
                // how much of the stream is buffered. For example, after three ticks the position
                // is 3000, so progress is 3000*100/15000 = 20.
                mGSYVideoProgressListener.onProgress(mCurrentPosition * 100 / CLIP_DURATION, 100, mCurrentPosition, CLIP_DURATION);
            }
            if (mCurrentPosition < CLIP_DURATION) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            } else {
                showState(STATE_COMPLETED);
                if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, StandardGSYVideoPlayer.this);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);
        mPictureArea = new View(context);
        addView(mPictureArea, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCoverLayout = new FrameLayout(context);
        addView(mCoverLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        int icon = (int) (48 * density);
        topBar.addView(mBackButton, new LinearLayout.LayoutParams(icon, icon));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setSingleLine(true);
        topBar.addView(mTitleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mStartButton = new ImageView(context);
        addView(mStartButton, new LayoutParams((int) (64 * density), (int) (64 * density), Gravity.CENTER));
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartButtonClick();
            }
        });
        mPictureArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPictureTogglesPlay && (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PAUSED)) onStartButtonClick();
            }
        });
        showState(STATE_IDLE);
    }

    /** The start button plays a clip that is not playing, pauses a playing one and resumes a paused one. */
    protected void onStartButtonClick() {
        if (mUrl == null) return;
        switch (mCurrentState) {
            case STATE_IDLE:
            case STATE_COMPLETED:
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                startPlayLogic();
                break;
            case STATE_PLAYING:
                pause();
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                break;
            case STATE_PAUSED:
                resume();
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                break;
        }
    }

    /** Shows the cover while no clip plays and the start button's play or pause look. */
    protected void showState(int state) {
        mCurrentState = state;
        boolean idle = state == STATE_IDLE || state == STATE_COMPLETED;
        mCoverLayout.setVisibility(idle ? VISIBLE : INVISIBLE);
        mStartButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * cacheWithPlay is ignored and true is always returned here, whereas GSYVideoPlayer can cache
     * the stream while it plays. setUp also releases any clip that is in progress.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        return true;
    }

    public void setThumbImageView(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mCoverLayout.removeAllViews();
        mCoverLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void startPlayLogic() {
        if (mUrl == null) return;
        mHandler.removeCallbacksAndMessages(null);
        GSYVideoManager.register(this);
        mCurrentPosition = 0;
        mPrepared = false;
        mPausedByScreen = false;
        showState(STATE_PREPARING);
        mHandler.postDelayed(prepareTask, PREPARE_DELAY);
    }

    public void onVideoPause() {
        if (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PREPARING) {
            pause();
            mPausedByScreen = true;
        }
    }

    public void onVideoResume() {
        if (mCurrentState == STATE_PAUSED && mPausedByScreen) resume();
    }

    private void pause() {
        mHandler.removeCallbacksAndMessages(null);
        showState(STATE_PAUSED);
    }

    private void resume() {
        mPausedByScreen = false;
        if (mPrepared) {
            showState(STATE_PLAYING);
            mHandler.postDelayed(progressTask, PROGRESS_INTERVAL);
        } else {
            showState(STATE_PREPARING);
            mHandler.postDelayed(prepareTask, PREPARE_DELAY);
        }
    }

    /** Stops the clip and returns to the cover. */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mCurrentPosition = 0;
        mPrepared = false;
        mPausedByScreen = false;
        showState(STATE_IDLE);
    }

    public boolean isInPlayingState() {
        return mCurrentState == STATE_PREPARING || mCurrentState == STATE_PLAYING
                || mCurrentState == STATE_PAUSED;
    }

    /**
     * This is always this player in this stub, which has no full-screen player to hand back,
     * unlike GSYVideoPlayer.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getStartButton() {
        return mStartButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mPictureTogglesPlay = isTouchWiget;
    }
}
