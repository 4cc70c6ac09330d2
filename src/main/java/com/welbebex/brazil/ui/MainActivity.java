/*
 * Runs the app's main screen: a four-tab radio group switches the Home, Offers (MarketFragment),
 * Wallet and Mine fragments in one container, hiding the one shown last and showing or adding the
 * chosen one by its title tag. The scan button calls MainPresenter.checkBorrow, and the server's
 * answer comes back through checkResult, which opens the scan screen, the login screen or the
 * wallet tab. Intent extras are read on create and again in onNewIntent: a language reset, a
 * new-login flag that reports the Firebase push token, and a notification bundle that opens news.
 * EventBus and a battery receiver are registered in initData and released in onDestroy.
 */
package com.welbebex.brazil.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.welbebex.brazil.BrezzeApp;
import com.welbebex.brazil.Config;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.control.DialogSelectListener;
import com.welbebex.brazil.entity.BusMain;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.service.BatteryReceiver;
import com.welbebex.brazil.ui.account.LoginActivity;
import com.welbebex.brazil.ui.home.HomeFragment;
import com.welbebex.brazil.ui.home.ReportUsedActivity;
import com.welbebex.brazil.ui.market.MarketFragment;
import com.welbebex.brazil.ui.mine.MineFragment;
import com.welbebex.brazil.ui.mine.NewsActivity;
import com.welbebex.brazil.ui.mine.OrderRecordActivity;
import com.welbebex.brazil.ui.rent.RentScanActivity;
import com.welbebex.brazil.ui.wallet.WalletFragment;
import com.welbebex.brazil.util.ActivityCacheManager;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.LanguageUtil;
import com.welbebex.brazil.util.ScreenUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * bindPresenter builds the MainPresenter and bindView attaches this activity to it; presenter
 * results arrive through the IMainView methods near the end of the class.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.IMainView
{
    public static final String TAG = MainActivity.class.getSimpleName();
    @BindView(R.id.main_container)
    FrameLayout main_container;
    @BindView(R.id.group_tab)
    RadioGroup group_tab;
    @BindView(R.id.main_scan)
    LinearLayout main_scan;
    @BindView(R.id.home_tab)
    RadioButton tab_home;
    @BindView(R.id.wallet_tab)
    RadioButton tab_wallet;
    @BindView(R.id.offers_tab)
    RadioButton tab_offers;
    @BindView(R.id.mine_tab)
    RadioButton tab_mine;
    @BindView(R.id.main_wallet_red)
    ImageView iv_wallet_red;
    @BindView(R.id.main_mine_red)
    ImageView iv_mine_red;
    @BindView(R.id.main_offer_red)
    ImageView iv_offer_red;
    /**
     * These strings are fragment tags, not label text, and their order is fixed: index 0 Home, 1
     * Offers, 2 Wallet, 3 My Account, the same indexes lastCheck stores.
     */
    private final String[] mTitles = {"Home", "Offers", "Wallet", "My Account"};
    private FragmentManager manager;
    /**
     * Set from the "new_login" extra of each intent; when true, processExtraData requests a
     * Firebase token and reports it to the server.
     */
    private boolean isLoginNew=false;
    /**
     * While true, setOffersClick shows the offers red dot; once false, it hides the dot and checks
     * the Offers tab.
     */
    private boolean isFistCheckGift = true;//第一次点击优惠礼物
    /**
     * Index into mTitles of the fragment now shown, so managerMainFragment knows which tag to hide
     * before showing the next one.
     */
    private int lastCheck = 0;
    /**
     * Loaded lazily from DataManager by isUserLogin and onResume, reused after that, and set to
     * null in onDestroy.
     */
    private UserInfo user = null;
    /**
     * Time in ms of the last Back press that showed the exit toast; starting at 0 makes the first
     * press always show the toast.
     */
    private long exitTime=0;
    /**
     * Registered for ACTION_BATTERY_CHANGED in initData and unregistered in onDestroy; the two
     * calls must stay paired, because unregisterReceiver throws for a receiver that is not
     * registered.
     */
    private final BatteryReceiver batteryReceiver = new BatteryReceiver();
    @Override
    protected int getRootLayoutId()
    {
        return R.layout.activity_main;
    }
    @Override
    protected MainPresenter bindPresenter()
    {
        return new MainPresenter(this);
    }
    @Override
    protected void bindView()
    {
        getPresenter().attachView(this);
    }
    @Override
    protected void initCreate(Bundle savedInstanceState)
    {
        super.initCreate(savedInstanceState);
        // Handles the launching intent here; later intents reach the same method through
        // onNewIntent.
        processExtraData();
    }
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // processExtraData reads getIntent(), so the new intent must be stored first, or the
        // extras of the old launch intent would be read again.
        setIntent(intent);
        processExtraData();
    }
    private void processExtraData()
    {
        if (getIntent() != null)
        {
            //-------------语言-----------------
            if(getIntent().getBooleanExtra("restart",false)){
                // Runs only when the "restart" extra is true; a missing extra counts as false.
                LanguageUtil.setApplicationLanguage(this);
            }
            //-------------界面-----------------
            isLoginNew = getIntent().getBooleanExtra("new_login", false);
            Bundle bundle = getIntent().getBundleExtra("notify");
            if (bundle != null)
            {
                String id = bundle.getString("id");
                // NewsActivity opens only when the bundle's "id" is exactly "push";
                // startNewsActivity still skips the launch if NewsActivity is already on top.
                if (!StrUtil.isEmpty(id) && id.equals("push"))
                    startNewsActivity();
            }
            Log.d(TAG, "---is Login new :" + isLoginNew);
        }
        //------初始化推送token上报---------
        if (isLoginNew)
        {
            // The token is sent only when the Firebase task succeeds and DataManager holds a login
            // token; a failed task is dropped, and nothing here retries it.
            BrezzeApp.getInstance().initFireBase(new OnCompleteListener<String>()
            {
                @Override
                public void onComplete(@NonNull Task<String> task)
                {
                    if (task.isSuccessful())
                    {
                        Log.d(TAG, "---initPush token :" + task.getResult());
                        if (!StrUtil.isEmpty(DataManager.getInstance().getToken()))
                            getPresenter().updatePushToken(task.getResult());
                    }
                }
            });
        }
    }
    @Override
    protected void initData()
    {
        super.initData();
        // Paired with unregister in onDestroy; events arrive in onEventMsgReceive on the main
        // thread.
        EventBus.getDefault().register(this);
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        manager = getSupportFragmentManager();
        // RadioGroup also fires this listener for setChecked calls made in code, so
        // setOffersClick, showRentResult, checkResult and the Check_Home event all switch
        // fragments through managerMainFragment.
        group_tab.setOnCheckedChangeListener((group, checkedId)->managerMainFragment(checkedId));
        // Visible labels come from string resources, which follow the app language; the mTitles
        // tags stay fixed.
        tab_home.setText(getString(R.string.Home_Title));
        tab_offers.setText(getString(R.string.Mall_Title));
        tab_wallet.setText(getString(R.string.Wallet_Title));
        tab_mine.setText(getString(R.string.My_Title));
        lastCheck = 0;
        // Home is added directly as the first fragment, and lastCheck is 0, so the first switch
        // hides it by the tag "Home". A recreated activity keeps the fragments it restored.
        if (manager.findFragmentByTag(mTitles[0]) == null)
            manager.beginTransaction().add(R.id.main_container, new HomeFragment(), mTitles[0]).commit();
        // The red dot reacts only to its first tap: the flag is cleared and setOffersClick hides
        // the dot and checks the Offers tab. Later taps do nothing.
        iv_offer_red.setOnClickListener(view ->
        {
            if (isFistCheckGift)
            {
                isFistCheckGift = false;//第一次点击
                setOffersClick();
            }
        });
        // Each run of initData sets the flag back to true and shows the dot again.
        isFistCheckGift = true;
        setOffersClick();
        // The wallet dot starts hidden and onResume then decides whether to show it; no other code
        // in this class changes the mine dot.
        iv_wallet_red.setVisibility(View.INVISIBLE);
        iv_mine_red.setVisibility(View.INVISIBLE);
        ScreenUtil.getRealMetrics(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode== KeyEvent.KEYCODE_HOME){
            // Starts the launcher's home screen with ACTION_MAIN plus CATEGORY_HOME in a new task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if(keyCode == KeyEvent.KEYCODE_BACK){
            //提示用户是否退出
            if((System.currentTimeMillis() - exitTime) > 2000){
                Toast.makeText(getApplicationContext(), getText(R.string.d_click_back), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else{
                finish();
                System.exit(0);
            }

        }
        return false;
    }
    @Override
    protected void onDestroy()
    {
        // Both unregister calls below undo the registrations made in initData.
        user = null;
        EventBus.getDefault().unregister(this);
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }
    /**
     * fragment 处理
     */
    private void managerMainFragment(int checkId)
    {
        Fragment fragment = manager.findFragmentByTag(mTitles[lastCheck]);
        if (fragment != null)
        {
            manager.beginTransaction().hide(fragment).commit();
        }
        switch (checkId)
        {
            case R.id.home_tab:
            {
                // The tag lookup is cast to the tab's fragment class, so each tag must only ever
                // be used for that one type.
                HomeFragment hFragment = (HomeFragment) manager.findFragmentByTag(mTitles[0]);
                if (hFragment != null)
                    manager.beginTransaction().show(hFragment).commit();
                else
                    manager.beginTransaction().add(R.id.main_container, new HomeFragment(), mTitles[0]).commit();
                lastCheck = 0;
            }
            break;
            case R.id.offers_tab:
            {
                MarketFragment oFragment = (MarketFragment) manager.findFragmentByTag(mTitles[1]);
                if (oFragment != null)
                    manager.beginTransaction().show(oFragment).commit();
                else
                    manager.beginTransaction().add(R.id.main_container, new MarketFragment(), mTitles[1]).commit();
                lastCheck = 1;
            }
            break;
            case R.id.wallet_tab:
            {

                WalletFragment wFragment = (WalletFragment) manager.findFragmentByTag(mTitles[2]);
                if (wFragment != null)
                    manager.beginTransaction().show(wFragment).commit();
                else
                    manager.beginTransaction().add(R.id.main_container, new WalletFragment(), mTitles[2]).commit();
                lastCheck = 2;
            }
            break;
            case R.id.mine_tab:
            {

                MineFragment mFragment = (MineFragment) manager.findFragmentByTag(mTitles[3]);
                if (mFragment != null)
                    manager.beginTransaction().show(mFragment).commit();
                else
                    manager.beginTransaction().add(R.id.main_container, new MineFragment(), mTitles[3]).commit();
                lastCheck = 3;
            }
            break;
        }
    }
    /**
     * 启动界面并按模式
     */
    private void startNewsActivity()
    {
        if (ActivityCacheManager.getTopActivity() != null && ActivityCacheManager.getTopActivity().getClass().getName().equals(NewsActivity.class.getName()))
        {
            Log.d(TAG, "---NewsActivity-isRunning---");
            return;
        }
        NewsActivity.startAction(this);
    }
    /**
     * 启动界面并按模式
     */
    private void startOrderActivity()
    {
        if (ActivityCacheManager.getTopActivity() != null && (ActivityCacheManager.getTopActivity().getClass().getName().equals(OrderRecordActivity.class.getName())|| ActivityCacheManager.getTopActivity().getClass().getName().equals(ReportUsedActivity.class.getName())))
        {
            Log.d(TAG, "---NewsActivity-isRunning---");
            return;
        }
        OrderRecordActivity.startAction(this);
    }
    /**
     * 启动扫码页面
     */
    private void checkPermission()
    {
        //Android 6.0 以上需要动态申请相机权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            {
                // 110 is the request code that onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 110);
            }
            else//已授权
                getPresenter().checkBorrow();
        }
        else
            getPresenter().checkBorrow();
    }
    /**
     * 是否已登录：有token且用户有手机号
     */
    private boolean isUserLogin()
    {
        String userToken = DataManager.getInstance().getToken();
        if (user == null)
            user = DataManager.getInstance().getUser();
        if (StrUtil.isEmpty(userToken) || user == null || StrUtil.isEmpty(user.getPhone()))
            return false;
        else
            return true;
    }
    @Override
    protected void onResume()
    {
        // The wallet dot stays hidden with no user or no uid. Otherwise it shows only when deposit
        // is at most 0 and count_card is at most 0: deposit 0.0 with count_card 0 shows it, and
        // deposit 5.0 hides it.
        super.onResume();
        if (user == null)
            user = DataManager.getInstance().getUser();
        if (user == null || StrUtil.isEmpty(user.getUid()) )
        {
            iv_wallet_red.setVisibility(View.GONE);
        }
        else
        {
           if(user.getDeposit()>0.0||user.getCount_card()>0)
               iv_wallet_red.setVisibility(View.GONE);
           else
               iv_wallet_red.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied request, or a cancelled one with empty grantResults, does nothing.
        if (requestCode == 110)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                //允许权限，有调用相机等方法
                getPresenter().checkBorrow();
            }
        }
    }
    /**
     * 设置优惠礼品栏，是否要提示红点
     */
    private void setOffersClick()
    {
        // Checking tab_offers here switches the fragment through the group listener.
        if (isFistCheckGift)
        {
            iv_offer_red.setVisibility(View.VISIBLE);
        }
        else
        {
            iv_offer_red.setVisibility(View.GONE);
            tab_offers.setChecked(true);
        }
    }
    private synchronized void showAutoNotify(String title, String content)
    {
        // Confirming opens news through startNewsActivity, which keeps the top-of-stack check;
        // cancelling does nothing.
        DialogUtil.getInstance().showAutoNotifyDialog(this, title, content, new DialogSelectListener()
        {
            @Override
            public void onDefine()
            {
                startNewsActivity();
            }
            @Override
            public void onCancel()
            {
            }
        });
    }
    private void showRentResult(String state)
    {
        //租借结果提示
        DialogUtil.getInstance().showNotifyDialog(this, "", state, new DialogSelectListener()
        {
            @Override
            public void onCancel()
            {
                tab_wallet.setChecked(true);
            }
            @Override
            public void onDefine()
            {
                tab_wallet.setChecked(true);
            }
        });
    }
    // //------------------------------touch-----------------------------------------
    @OnClick(R.id.main_scan)
    public void onViewClicked()
    {
        if (isUserLogin())
            getPresenter().checkBorrow();
        else
        {
            Log.e(TAG, "Login Main_Scan");
            LoginActivity.startAction(this);
        }
    }
    //------------------------------touch-----------------------------------------
    //-------------------------------event----------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsgReceive(BusMain busModel)
    {
        // Codes not listed here are ignored.
        switch (busModel.getCode())
        {
            case Config.BusEventType.Login_Out://退出登录，切换界面
                Log.e(TAG, "Login Login_Out");
                // Login_Out opens LoginActivity; Refresh_Wallet hides the wallet dot; Check_Home
                // checks the Home tab, which switches fragments through the group listener;
                // Order_End opens order records unless an order or report screen is already on
                // top.
                LoginActivity.startAction(this);
                break;
            case Config.BusEventType.Refresh_Wallet:
                iv_wallet_red.setVisibility(View.GONE);
                break;
            case Config.BusEventType.Check_Home:
                tab_home.setChecked(true);
                break;
            case Config.BusEventType.Order_End://启动订单纪录
                startOrderActivity();
                break;
        }
    }
    //-------------------------------event----------------------------------------
    //------------------------------ui present-----------------------------------------
    @Override
    public void showMsg(String content)
    {
        ToastUtil.showToast(this, content);
    }
    @Override
    public void onLoadingFinish()
    {
        // Closes the loading dialog that MainPresenter.checkBorrow opened.
        DialogUtil.getInstance().dismissLoading();
    }
    @Override
    public void checkResult(int code, String msg)
    {
        if (code == 600000)
        {
            RentScanActivity.startAction(this, 0, "", 0.0);//扫码的订单
        }
        else if (code == 99 || code == 600017)
        {
            Log.e(TAG, "Login ScanCheck");
            LoginActivity.startAction(this);
        }
        else if(code==600100)
        {
            tab_wallet.setChecked(true);
        }
        else if(code==600101)
        {
            tab_wallet.setChecked(true);
        }
        else if(code==600116)
        {
            tab_wallet.setChecked(true);
        }
    }
    //------------------------------ui present-----------------------------------------
    public static void startAction(Activity context)
    {
        // No "new_login" extra is set, so processExtraData reads false and no push token is
        // reported.
        context.startActivity(new Intent(context, MainActivity.class));
        ActivityCacheManager.finishAllEx(MainActivity.class.getSimpleName());
    }
    public static void startAction(Activity context, boolean isLoginNew)
    {
        Intent intent = new Intent(context, MainActivity.class);
        // Setting this to true makes processExtraData request and upload the Firebase push token.
        intent.putExtra("new_login", isLoginNew);
        context.startActivity(intent);
        ActivityCacheManager.finishAllEx(MainActivity.class.getSimpleName());
    }
}
