/*
 * Waits on a device borrow with a timed progress bar, polling the order until the presenter
 * reports a result or time runs out. initData starts the timers and asks the presenter to borrow.
 * The presenter answers through queryOrder, which schedules message 99, or through stopProgress,
 * which clears all pending handler work and finishes activities through ActivityCacheManager.
 * ProHandler runs two loops on the main thread: message 88 redraws the bar, and ProgressRunnable
 * raises the bar's ceiling every 5 s until it times out. onDestroy empties and drops the handler,
 * so later queryOrder calls send nothing.
 */
package com.welbebex.brazil.ui.rent;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.util.ActivityCacheManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.ScreenUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

import java.lang.ref.WeakReference;

public class ProgressActivity extends BaseActivity<ProgressPresenter> implements ProgressContract.IProgressView {
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.iv_scanBg)
    ImageView iv_scanBg;
    @BindView(R.id.bar_progress)
    ProgressBar bar_Progress;
    @BindView(R.id.tv_notify)
    TextView tv_notify;
    @BindView(R.id.toolbar_back)
    ImageView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView tv_title;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String deviceSNO = null;
    private ProHandler mHandler = new ProHandler(this);
    private ProgressRunnable runnable;
    private ObjectAnimator mObjectAnimator;
    /**
     * currentProgress is the bar value. currentCount runs from 1 to maxCount and sets the ceiling
     * to currentCount*100/maxCount.
     */
    private int currentProgress = 1;
    private int maxCount = 13;
    private int currentCount = 1;

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Finishes the calling activity; the device number goes into the "data" extra that initData
     * reads.
     */
    public static void startAction(Activity activity, String deviceNO) {
        Intent intent = new Intent(activity, ProgressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data", deviceNO);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        runnable = new ProgressRunnable();
        deviceSNO = getIntent().getStringExtra("data");
        // Without a device number the screen stays idle, with no timers and no borrow request.
        if (!StrUtil.isEmpty(deviceSNO)) {
            startProgress();
            getPresenter().borrowOne(deviceSNO);
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        ActivityCacheManager.addActivity(this);
        setWhiteTitle(toolbar, toolbar_back, tv_title, getString(R.string.title_rent_progress));
    }

    @Override
    protected ProgressPresenter bindPresenter() {
        return new ProgressPresenter(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_rent_progress;
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        ActivityCacheManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public void showMsg(String error) {
        ToastUtil.showToast(this, error);
    }

    private void queryHandler() {
        getPresenter().queryOrder();
    }

    /***
     * 刷新进度条,进度上限随 currentCount 增长
     */
    private void refreshProgress() {
        bar_Progress.setProgress(currentProgress);
        // With integer division, count 1 gives 100/13 = 7, count 7 gives 53 and count 13 gives
        // 100. Below the ceiling the bar steps by 1 every 300 ms; at the ceiling the loop only
        // rechecks every 100 ms.
        if (currentProgress < currentCount * 100 / maxCount) {
            currentProgress++;
            mHandler.sendEmptyMessageDelayed(88, 300);
        } else {
            mHandler.sendEmptyMessageDelayed(88, 100);
        }
    }

    /***
     * 88: 刷新进度, 99: 查询订单
     */
    private static class ProHandler extends Handler {
        /**
         * The activity is held weakly, so messages still queued don't keep it reachable after it
         * is gone.
         */
        WeakReference<ProgressActivity> mActivity;

        public ProHandler(ProgressActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 88:
                    mActivity.get().refreshProgress();
                    break;
                case 99:
                    mActivity.get().queryHandler();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The first bar refresh comes after 100 ms and the first ceiling tick after 5 s.
     */
    @Override
    public void startProgress() {
        mHandler.sendEmptyMessageDelayed(88, 100);
        mHandler.postDelayed(runnable, 1000 * 5);
    }

    /**
     * Clearing every handler message and callback first stops both the bar loop and the timeout.
     * An empty error, sent when the order is found, shows no toast.
     */
    @Override
    public void stopProgress(String error) {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mHandler.removeCallbacksAndMessages(null);
        }
        if (!StrUtil.isEmpty(error)) {
            ToastUtil.showToast(this, error);
            ActivityCacheManager.finishAllEx(MainActivity.class.getSimpleName());
        } else {
            ActivityCacheManager.finishAllEx(MainActivity.class.getSimpleName());
        }
    }

    /**
     * The query goes out 1 s later through message 99. After onDestroy the handler is null, so no
     * query is sent.
     */
    @Override
    public void queryOrder() {
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(99, 1000);
        }
    }

    /**
     * Ticks at 5, 10, ..., 60 s lift currentCount from 2 to 13. The tick at 65 s finds it at
     * maxCount and stops with the rent error, so a borrow with no order found gives up after about
     * 65 s.
     */
    class ProgressRunnable implements Runnable {
        @Override
        public void run() {
            if (currentCount < maxCount) {
                currentCount++;
                mHandler.postDelayed(this, 5000);
            } else {
                mHandler.removeCallbacks(this);
                stopProgress(getString(R.string.HUD_RentError));
            }
        }
    }

    /***
     * 扫描线动画
     */
    private void startScanLineAnim() {
        float start = iv_scanBg.getTranslationX();
        float end = ScreenUtil.dp2px(this, 168);
        mObjectAnimator = ObjectAnimator.ofFloat(iv_scanBg, "translationX", start, end);
        mObjectAnimator.setDuration(2000);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
        mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
    }
}
