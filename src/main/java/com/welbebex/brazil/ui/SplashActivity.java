/*
 * Shows the splash screen: it fades the background image in over 3.5 seconds and then sends the
 * user to the main screen or the login screen. When the toolbar is set up, it requests system
 * settings through the presenter and starts the fade. When the fade ends it asks the presenter to
 * check for a first launch. The presenter is then expected to call back into startNext, which
 * picks the next screen from the stored user and token.
 */
package com.welbebex.brazil.ui;

import android.content.Intent;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.ui.account.LoginActivity;
import com.welbebex.brazil.ui.home.contract.LaunchContract;
import com.welbebex.brazil.ui.home.present.LaunchPresenter;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.StrUtil;

/**
 * Describe:闪屏页
 */
public class SplashActivity extends BaseActivity<LaunchPresenter> implements LaunchContract.ILaunchView {

    /**
     * Assigned by SplashActivity_ViewBinding before initToolBar runs, because the fade is started
     * on this view.
     */
    @BindView(R.id.launch_bg)
    ImageView iv_bg;//背景

    //启用闪烁
    private boolean isFlicker = false;
    //是否有权限
    private boolean isPermission = false;


    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_launch;
    }


    @Override
    protected LaunchPresenter bindPresenter() {
        return new LaunchPresenter(this);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        // The settings request starts before the animation, so it runs during the 3.5 second fade
        // instead of after it.
        getPresenter().getSystemConfig();//请求系统设置
        //开启一个透明度动画
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        //设置动画的时间，3.5s
        animation.setDuration(3500);
        //设置动画监听
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            //动画结束
            @Override
            public void onAnimationEnd(Animation animation) {
                //检查是否第一次进入该应用
                getPresenter().checkIsFirst();
            }  

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //启动动画
        iv_bg.startAnimation(animation);
    }

    /**
     * Callback from the presenter once it has decided the launch target; the cls argument is not
     * used, because the target comes only from the stored login data below.
     */
    @Override
    public void startNext(Class<?> cls) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Passes any "notify" bundle from the launching intent on to the next screen, so it
        // survives the splash.
        if (getIntent().getBundleExtra("notify") != null) {
        intent.putExtra("notify", getIntent().getBundleExtra("notify"));
        }

        UserInfo user = DataManager.getInstance().getUser();//是否注册过
        String token = DataManager.getInstance().getToken();//是否有密钥
        Log.e("log", "Start - accessToken ："+ !StrUtil.isEmpty(token));
        Log.e("log", "Start - user  : "+ user);
        // Both checks must pass: a stored user with an empty token still goes to LoginActivity.
        if (user  != null  && !StrUtil.isEmpty(token)) { //找到用户 正式登录
            intent.setClass(this, MainActivity.class);
            // Lets MainActivity tell a start from a stored session apart from other starts.
            intent.putExtra("new_login",true);
        } else {//正常登录
             intent.setClass(this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing here keeps Back on the next screen from returning to the splash.
        finish();
    }


    /**
     * Presenter messages are not shown on this screen.
     */
    @Override
    public void showMsg(String msg) {

    }


    @Override
    public void onLoadingFinish() {

    }
}
