/*
 * Plays one reward video at a time and drives the screen around it. initToolBar records the screen
 * centre, creates the handler, configures the player and asks the presenter for a video. The
 * presenter answers through playVideoInPath, and the watch button starts playback. When playback
 * completes, the finish is reported with the current videoId. A reward result shows a dialog whose
 * callback runs an icon fly-in animation, and the end of that animation posts message 972 to load
 * the next video. isPlaying follows the player callbacks so that pause and resume can toggle the
 * start button, and isShowStop stops the back key from stacking stop dialogs. Every exit path goes
 * through releaseVideo.
 */
package com.welbebex.brazil.ui.market;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.control.DialogSelectListener;
import com.welbebex.brazil.entity.VideoBean;
import com.welbebex.brazil.entity.VideoReward;
import com.welbebex.brazil.ui.market.contract.VideoContract;
import com.welbebex.brazil.ui.market.presenter.VideoPlayPresenter;
import com.welbebex.brazil.util.DateUtil;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;
import com.welbebex.brazil.util.animator.MoveImageView;
import com.welbebex.brazil.util.animator.PointFTypeEvaluator;
import com.welbebex.brazil.util.widget.NullProcessVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.ref.WeakReference;

/**
 * 视频播放
 *
 */
public class VideoPlayActivity extends BaseActivity<VideoPlayPresenter> implements VideoContract.IVideoPlayView {

    @BindView(R.id.play_container)
    FrameLayout play_container;
    @BindView(R.id.play_video)
    NullProcessVideo video_play;
    @BindView(R.id.play_back)
    ImageView iv_back;
    @BindView(R.id.play_countTime)
    TextView tv_time;
    @BindView(R.id.play_tx_ad)
    TextView tx_ad;
    @BindView(R.id.play_btn_watch)
    Button btn_watch;
    @BindView(R.id.play_btn_dismiss)
    Button btn_dismiss;
    @BindView(R.id.play_bt_notify)
    ImageView btn_notify;
    @BindView(R.id.play_ll_control)
    LinearLayout ll_control;
    /**
     * 播放需要的辅助控件
     */
    private OrientationUtils orientationUtils;
    /**
     * The cover view is created once in initPlay and handed to the player again for each video, so
     * a video without a logo keeps the previous cover.
     */
    private ImageView imageView;
    /**
     * Null before initToolBar and after onDestroy, which is why every use is guarded.
     */
    private PlayHandler mHandler = null;
    /**
     * 动画辅助参数
     */
    private int px = 0;
    private int py = 0;
    /**
     * Set by playVideoInPath and sent to the presenter when playback completes; it stays 0 until
     * the first video arrives.
     */
    private long videoId = 0;
    /**
     * Must match the real player state, because stopPlay and resumePlay act by clicking the start
     * button, which toggles playback.
     */
    private boolean isPlaying = false;
    /**
     * True while the stop dialog is showing; cleared by either dialog choice, by onPause and by
     * onClickResume.
     */
    private boolean isShowStop = false;

    /**
     * 启动入口
     *
     * @param context
     */
    public static void startAction(Activity context) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        // With CLEAR_TOP, if this activity is already in the task, the activities above it are
        // finished instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected VideoPlayPresenter bindPresenter() {
        return new VideoPlayPresenter(this);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected void initCreate(Bundle bundle) {
        super.initCreate(bundle);
        // On API 21 and above, the content is laid out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        //屏幕中心点，作为动画起点
        DisplayMetrics dm = new DisplayMetrics();
        // Example: a 1080×1920 display gives px = 540 and py = 960, the start point of the reward
        // animation.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        px = dm.widthPixels / 2;
        py = dm.heightPixels / 2;

        // The handler is created here on the main thread, so its messages run on the main looper.
        mHandler = new PlayHandler(this);

        // initPlay must run before loadVideo, because playVideoInPath uses the imageView that
        // initPlay creates.
        initPlay();
        loadVideo();
    }

    /**
     * The empty body means no call to setRequestedOrientation has any effect on this activity,
     * including calls made from player code.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //忽略屏幕方向请求
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_video_play;
    }

    @OnClick({R.id.play_back, R.id.play_btn_watch, R.id.play_btn_dismiss, R.id.play_bt_notify})
    public void onViewClicked(View view) {
        // Dismiss and back both leave the screen through releaseVideo. Watch only starts playback
        // when nothing is playing.
        switch (view.getId()) {
            case R.id.play_bt_notify:
                //规则说明
                VideoRuleActivity.startAction(this);

                break;
            case R.id.play_btn_dismiss:
                releaseVideo();

                break;
            case R.id.play_btn_watch:
                startPlay();

                break;
            case R.id.play_back:
                releaseVideo();

                break;
        }
    }

    /**
     * 视频播放的初始方法
     */
    private void initPlay() {
        //视频旋转切换开关辅助类
        orientationUtils = new OrientationUtils(this, video_play);
        //封面图片
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The player's own back button follows the same path as the hardware back key.
        video_play.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressed();
            }
        });
        new GSYVideoOptionBuilder()
                .setCacheWithPlay(true)
                .setIsTouchWiget(true)
                //设置旋转
                .setRotateViewAuto(false)
                //锁定横屏
                .setLockLand(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        //剩余时间转换为其需要的格式
                        String time = DateUtil.stringForTime(duration - currentPosition);
                        // Shows the remaining time. Example: a duration of 30000 and a position of
                        // 12000 leave 18000 for DateUtil.stringForTime to format.
                        tv_time.setText(time);
                    }
                })
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Once the video is ready, this hides the control row and greys out the
                        // watch button.
                        showPlayEnable(true);
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {  //开始播放
                        super.onClickStartIcon(url, objects);
                        isPlaying = true;
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {  //继续播放
                        super.onClickResume(url, objects);
                        isPlaying = true;
                        // Resuming from the player also clears the stop-dialog flag.
                        isShowStop = false;
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {  //停止播放
                        super.onClickStop(url, objects);
                        isPlaying = false;
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // After completion the control row appears again, but the watch button
                        // stays disabled: showPlayEnable(false) does not re-enable it.
                        isPlaying = false;
                        //播放完成,上报播放结果
                        showPlayEnable(false);
                        getPresenter().reportPlayFinish(videoId);
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {  //停止播放
                        super.onClickStopFullscreen(url, objects);
                        isPlaying = false;
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {  //继续播放
                        super.onClickResumeFullscreen(url, objects);
                        isPlaying = true;
                    }
                }).build(video_play);
    }

    /**
     * 下一个视频播放事件
     */
    private void loadVideo() {
        //加载视频列表
        getPresenter().loadVideoList();
    }

    /**
     * 开始加载广告数据
     *
     * @param data
     */
    @Override
    public void playVideoInPath(VideoBean data) {
        //加载数据
        if (!StrUtil.isEmpty(data.getInfoUrl())) {
            //设置封面地址
            if (!StrUtil.isEmpty(data.getInfoLogo())) {
                Glide.with(this).asBitmap()
                        .load(data.getInfoLogo())
                        .into(imageView);
            }
            //设置封面、标题、地址
            video_play.setThumbImageView(imageView);
            // The player gets the cover, then the URL and title. When the URL is empty, none of
            // this runs and the previous video stays set up.
            video_play.setUp(data.getInfoUrl(), false, data.getTitle());

            videoId = data.getId();
            // The countdown shows "00" until the first progress callback.
            tv_time.setText("00");
            showPlayEnable(false);
            // The watch button is re-enabled here because showPlayEnable(false) does not touch it.
            btn_watch.setClickable(true);
            btn_watch.setBackground(getResources().getDrawable(R.drawable.selector_bt_white));
            // A count of 16 or more disables watching and shows the end-of-day dialog. A count of
            // 15 still lets the video play.
            if (data.getCount() > 15) {
                //退出按钮可用,开始播放不可用 显示结束弹窗
                btn_watch.setClickable(false);
                btn_watch.setBackground(getResources().getDrawable(R.drawable.shape_round_gray_deep));
                showEndDialog();

            }
        }
    }

    /**
     * 切换播放中与未播放时的控件显示
     *
     * @param enable true为播放中
     */
    @Override
    public void showPlayEnable(boolean enable) {
        // enable=true hides the screen's back icon, shows the player's title and back button,
        // removes the control row and disables watch. enable=false reverses the visibility but
        // leaves the watch button as it is.
        int vis = enable ? View.INVISIBLE : View.VISIBLE;
        iv_back.setVisibility(vis);
        vis = enable ? View.VISIBLE : View.INVISIBLE;
        video_play.getTitleTextView().setVisibility(vis);
        video_play.getBackButton().setVisibility(vis);
        vis = enable ? View.GONE : View.VISIBLE;
        ll_control.setVisibility(vis);
        if (enable) {
            btn_watch.setClickable(false);
            btn_watch.setBackground(getResources().getDrawable(R.drawable.shape_round_gray_deep));
        }
    }

    /**
     * 广告播放完成后领取奖励，弹对话框并且图标飞动
     *
     * @param data
     */
    @Override
    public void rewardGet(VideoReward data) {
        // Only the reward type is used, to choose the dialog image.
        showRewardDialog(data.getType());
    }

    /**
     * 显示奖励结果
     */
    private void showRewardDialog(int type) {
        // Type 0 picks the merchant image and type 2 the VIP image. Type 1 and any other value
        // keep the platform image.
        int img = R.mipmap.ic_get_platform;
        switch (type) {
            case 0:
                img = R.mipmap.ic_get_merchant;
                break;
            case 1:
                img = R.mipmap.ic_get_platform;
                break;
            case 2:
                img = R.mipmap.ic_get_vip;
                break;
        }
        DialogUtil.getInstance().showVideoGetDialog(this, img,
                () -> runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mHandler != null) {
                            Message msg = new Message();
                            msg.what = 971;
                            msg.obj = R.mipmap.ic_reward_merchant;
                            // handleMessage is called directly instead of sending the message, so
                            // the animation starts right away on the UI thread rather than waiting
                            // in the queue. The flying icon is ic_reward_merchant whatever the
                            // type.
                            mHandler.handleMessage(msg);
                        }
                    }
                }));
    }

    /**
     * 设置结束当天任务显示
     */
    @Override
    public void showEndDialog() {
        //退出按钮可用,开始播放不可用
        btn_watch.setClickable(false);
        btn_watch.setBackground(getResources().getDrawable(R.drawable.shape_round_gray_deep));
        // The player's own start button is disabled as well, so playback can't begin from inside
        // the player either. Confirming the dialog leaves the screen.
        video_play.getStartButton().setClickable(false);
        DialogUtil.getInstance().showAutoNotifyDialog(this, "",
                getString(R.string.Play_page_playEnd), () -> releaseVideo());
    }

    /**
     * 发放图标动画
     *
     * @param id 图标Id
     */
    private void addAnimView(int id) {
        Log.e("Play", "---startAnim");
        //1.获取开始和结束的坐标
        int[] start = new int[2];
        int[] container = new int[2];
        int[] end = new int[2];
        // The start point is the screen centre captured in initToolBar. The end point is the back
        // icon's window position.
        start[0] = px;
        start[1] = py;
        play_container.getLocationInWindow(container);
        iv_back.getLocationInWindow(end);
        //2.创建图片
        MoveImageView moveImageView = new MoveImageView(this);
        moveImageView.setImageResource(id);
        //3.展示视图
        moveImageView.setTranslationX(start[0]);
        moveImageView.setTranslationY(start[1]);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(50, 50);
        play_container.addView(moveImageView, params);
        PointF startPointF = new PointF();
        PointF endPointF = new PointF();
        PointF controlPointF = new PointF();

        //开始点要减去播放区域的坐标
        startPointF.x = start[0] - container[0];
        startPointF.y = start[1] - container[1];
        endPointF.x = end[0] - container[0];
        endPointF.y = end[1] - container[1];
        controlPointF.x = (startPointF.x + endPointF.x) / 2;
        controlPointF.y = endPointF.y;

        //4.动画开始
        ObjectAnimator animator = ObjectAnimator.ofObject(moveImageView,
                "mPointF"
                , new PointFTypeEvaluator(controlPointF)
                , startPointF
                , endPointF);
        animator.setDuration(500);
        //结束后移除视图
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is taken from the animator's target, so each run removes its own icon.
                ObjectAnimator target = (ObjectAnimator) animation;
                View targetView = (View) target.getTarget();
                play_container.removeView(targetView);
                if (mHandler != null) {
                    //发送：有奖广告加载任务
                    mHandler.sendEmptyMessage(972);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        //5.开始
        animator.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing resets the flag and closes any dialog, so a back press after resuming can show
        // the stop dialog again.
        isShowStop = false;
        DialogUtil.getInstance().cleanDialog();
        if (video_play != null) {
            video_play.getCurrentPlayer().onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (video_play != null) {
            video_play.getCurrentPlayer().onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Queued messages are removed before the handler is dropped, so a pending 972 cannot load
        // a video into a destroyed activity.
        if (mHandler != null) {
            //清空所有消息
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        //释放播放
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * 释放资源并返回上一个界面
     */
    private void releaseVideo() {
        // Callbacks are removed before finishing, so completion callbacks cannot report a finish
        // or change the views while the screen closes.
        video_play.setVideoAllCallBack(null);
        finish();
    }

    /**
     * 提示后释放资源并返回上一个界面
     */
    @Override
    public void noCouponFinishActivity(String msg) {
        ToastUtil.showToast(this, msg);
        releaseVideo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and never reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击返回
     */
    private void backPressed() {
        // When nothing is playing, the screen closes at once. When a stop dialog is already
        // showing, the key is ignored. Otherwise playback pauses and the user is asked.
        if (!video_play.isInPlayingState()) {
            releaseVideo();
            return;
        }
        if (isShowStop) {
            return;
        }
        showStopDialog();
    }

    /**
     * 广告暂停操作
     */
    private void stopPlay() {
        if (isPlaying) {
            // Clicking the start button toggles the player, so this pauses only when isPlaying is
            // correct. A stale true would start playback instead.
            video_play.getStartButton().performClick();
        }
    }

    /**
     * 广告继续播放操作
     */
    private void resumePlay() {
        if (!isPlaying) {
            video_play.getStartButton().performClick();
        }
    }

    /**
     * 开始播放操作(必须保证在非播放状态
     */
    private void startPlay() {
        if (!video_play.isInPlayingState()) {
            // The flag is set here because this start path does not go through onClickStartIcon.
            isPlaying = true;
            video_play.startPlayLogic();
        }
    }

    /**
     * 广告退出提醒，如果点击继续则返回广告，点击确定则返回上一个界面
     */
    private void showStopDialog() {
        // The video pauses before the dialog appears. Confirm leaves the screen; cancel resumes
        // playback.
        stopPlay();
        isShowStop = true;
        DialogUtil.getInstance().showVideoStopDialog(this, new DialogSelectListener() {
            @Override
            public void onDefine() {
                isShowStop = false;
                releaseVideo();
            }

            @Override
            public void onCancel() {
                isShowStop = false;
                resumePlay();
            }
        });
    }

    /**
     * Handler消息定义
     */
    private static class PlayHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while messages are still queued.
         */
        WeakReference<VideoPlayActivity> mActivity;

        public PlayHandler(VideoPlayActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 971 carries a drawable id in obj for the fly-in, 972 loads the next video and 973
            // releases and finishes.
            switch (msg.what) {
                case 971:
                    //添加奖励飞入动画
                    int id = (int) msg.obj;
                    mActivity.get().addAnimView(id);
                    break;
                case 972:
                    //有奖广告加载任务
                    mActivity.get().loadVideo();
                    break;
                case 973:
                    //释放并退出
                    mActivity.get().releaseVideo();
                    break;
            }
        }
    }
}
