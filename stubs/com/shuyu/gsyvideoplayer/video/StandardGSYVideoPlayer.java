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

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;

    protected static final int CLIP_DURATION = 15000;
    protected static final int PROGRESS_INTERVAL = 1000;
    protected static final int PREPARE_DELAY = 300;

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected View mTextureViewContainer;
    protected FrameLayout mThumbImageViewLayout;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ImageView mStartButton;

    protected String mUrl;
    protected String mTitle;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected int mCurrentPosition = 0;
    protected boolean mPrepared = false;
    /** Set when onVideoPause stopped the clip, so onVideoResume goes on with it. */
    protected boolean mPauseBeforePlay = false;
    protected boolean mIsTouchWiget = true;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            mPrepared = true;
            setStateAndUi(CURRENT_STATE_PLAYING);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, StandardGSYVideoPlayer.this);
            mHandler.postDelayed(progressTask, PROGRESS_INTERVAL);
        }
    };

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            mCurrentPosition = Math.min(CLIP_DURATION, mCurrentPosition + PROGRESS_INTERVAL);
            if (mGSYVideoProgressListener != null) {
                mGSYVideoProgressListener.onProgress(mCurrentPosition * 100 / CLIP_DURATION, 100, mCurrentPosition, CLIP_DURATION);
            }
            if (mCurrentPosition < CLIP_DURATION) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            } else {
                setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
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
        mTextureViewContainer = new View(context);
        addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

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
                clickStartIcon();
            }
        });
        mTextureViewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsTouchWiget && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) clickStartIcon();
            }
        });
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** The start button plays a clip that is not playing, pauses a playing one and resumes a paused one. */
    protected void clickStartIcon() {
        if (mUrl == null) return;
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_AUTO_COMPLETE:
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                startPlayLogic();
                break;
            case CURRENT_STATE_PLAYING:
                pause();
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                break;
            case CURRENT_STATE_PAUSE:
                resume();
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                break;
        }
    }

    /** Shows the cover while no clip plays and the start button's play or pause look. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        boolean idle = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE;
        mThumbImageViewLayout.setVisibility(idle ? VISIBLE : INVISIBLE);
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        return true;
    }

    public void setThumbImageView(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void startPlayLogic() {
        if (mUrl == null) return;
        mHandler.removeCallbacksAndMessages(null);
        GSYVideoManager.register(this);
        mCurrentPosition = 0;
        mPrepared = false;
        mPauseBeforePlay = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        mHandler.postDelayed(prepareTask, PREPARE_DELAY);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            pause();
            mPauseBeforePlay = true;
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && mPauseBeforePlay) resume();
    }

    private void pause() {
        mHandler.removeCallbacksAndMessages(null);
        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    private void resume() {
        mPauseBeforePlay = false;
        if (mPrepared) {
            setStateAndUi(CURRENT_STATE_PLAYING);
            mHandler.postDelayed(progressTask, PROGRESS_INTERVAL);
        } else {
            setStateAndUi(CURRENT_STATE_PREPAREING);
            mHandler.postDelayed(prepareTask, PREPARE_DELAY);
        }
    }

    /** Stops the clip and returns to the cover. */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mCurrentPosition = 0;
        mPrepared = false;
        mPauseBeforePlay = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE;
    }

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
        mIsTouchWiget = isTouchWiget;
    }
}
