/*
 * Shows the payment-success screen. It reads the order number, the amount and a flag for the back
 * button from the extras that startAction writes, and it fills the views in initToolBar. The
 * activity registers itself with ActivityCacheManager in initToolBar and removes itself in
 * onDestroy. The bottom button and the Back and Home keys start MainActivity, while the toolbar
 * arrow calls ActivityCacheManager.finishAllEx with MainActivity's simple name.
 */
package com.welbebex.brazil.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.base.BaseContract;
import com.welbebex.brazil.base.BasePresenter;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.util.ActivityCacheManager;
import com.welbebex.brazil.util.StrUtil;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity<BasePresenter> implements BaseContract.IBaseView {

    private static final String TAG = "PaySuccessActivity";

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.success_img)
    TextView successImg;// 支付成功图标
    @BindView(R.id.success_tv_orderNo)
    TextView tv_orderNo; // 订单编号
    @BindView(R.id.orderPay_tv_money)
    TextView payMoney; // 支付金额
    @BindView(R.id.success_btn_back)
    Button btn_back;

    /**
     * These defaults (no order number, button shown, amount 0) remain in effect when the activity
     * has no intent.
     */
    private String orderNo = null;
    private boolean showBack = true;
    private double money = 0;

    /**
     * @param context activity
     * @param orderNo 订单编号
     * @param showBt  是否显示按钮
     */
    public static void startAction(Activity context, String orderNo, boolean showBt, double money) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a PaySuccessActivity is already in the task, the
        // activities above it are cleared and that instance is brought forward instead.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("order", orderNo);
        // The boolean showBt travels under the key "type" and is read back under that same key.
        intent.putExtra("type", showBt);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // Paired with the removeActivity call in onDestroy so that the cache does not hold this
        // activity after it is gone.
        ActivityCacheManager.addActivity(this);

        setBlueTitle(toolbar, toolbarTitle, "", true);

        if (getIntent() != null) {
            orderNo = getIntent().getStringExtra("order");
            // An absent extra falls back to true (button shown) and 0.00 for the amount.
            showBack = getIntent().getBooleanExtra("type", true);
            money = getIntent().getDoubleExtra("money", 0.00);
        }
        if (!StrUtil.isEmpty(orderNo)) {
            tv_orderNo.setVisibility(View.VISIBLE);
            // A null or empty order number hides the row completely instead of showing an empty
            // formatted label.
            tv_orderNo.setText(String.format(getString(R.string.OrderPay_orderNo), orderNo));
        } else {
            tv_orderNo.setVisibility(View.GONE);
        }
        // 支付金额
        payMoney.setText(StrUtil.doubleFormatTow(money));
        // The showBt flag from startAction decides whether the button is visible or removed from
        // the layout.
        btn_back.setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The activity is removed from the cache before super.onDestroy runs.
        ActivityCacheManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME: // home按钮
            case KeyEvent.KEYCODE_BACK: // 返回按钮
                // Back and Home both open MainActivity; for every key the method returns false
                // without calling super.
                MainActivity.startAction(this);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Left empty, so messages sent to this view are not displayed.
     */
    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onLoadingFinish() {

    }

/*-------------------------------点击事件---------------------------------*/

    @OnClick({R.id.success_btn_back, R.id.toolbar_back})
    public void onViewClicked(View view) {
        // Butter Knife routes both the button and the toolbar arrow here, and the id decides which
        // one was tapped.
        switch (view.getId()) {
            case R.id.success_btn_back: // 返回首页
                MainActivity.startAction(this);
                break;
            case R.id.toolbar_back: // toolbar返回按钮
                ActivityCacheManager.finishAllEx(MainActivity.class.getSimpleName());
                break;
        }
    }
}
