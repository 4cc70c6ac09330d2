/*
 * Shows the video rules screen behind a toolbar with an empty title, using the plain base
 * presenter, and the toolbar back icon just closes it. It opens through startAction from the video
 * screen.
 */
package com.welbebex.brazil.ui.market;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.base.BaseContract;
import com.welbebex.brazil.base.BasePresenter;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.ToastUtil;

/**
 * 视频规则介绍
 */
public class VideoRuleActivity extends BaseActivity<BasePresenter> implements BaseContract.IBaseView {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rule_tv_title)
    TextView tv_rule;

    /**
     * 启动入口
     *
     * @param context
     */
    public static void startAction(Activity context) {
        Intent intent = new Intent(context, VideoRuleActivity.class);
        // CLEAR_TOP reuses the task's existing copy of this screen by finishing the activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter bindPresenter() {
        // No screen-specific presenter: a plain BasePresenter with this activity attached as its
        // view.
        return new BasePresenter();
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // The toolbar title is set to an empty string, so no title text shows.
        setBlueTitle(toolbar, toolbarTitle, "", true);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_video_rule;
    }

    /**
     * Back simply finishes, returning to the video screen.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }
}
