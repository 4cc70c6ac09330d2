/*
 * Lets the user report a lost device and sends them to payment for the order amount plus the
 * device price. startAction passes the order number, the order amount and a display flag, and
 * initToolBar reads them and takes the device price from the shared system configuration. The
 * presenter is asked for the order amount in initData and on every onResume, and it answers
 * through refreshOrderCost, which replaces orderMoney and its label. The report button validates
 * the order and the price, opens OrderPayActivity with their sum and closes this screen.
 */
package com.welbebex.brazil.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.ui.home.contract.ReportContract;
import com.welbebex.brazil.ui.home.present.ReportUsePresenter;
import com.welbebex.brazil.ui.pay.OrderPayActivity;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

public class ReportLossActivity extends BaseActivity<ReportUsePresenter>
        implements ReportContract.IReportUseView {


    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.loss_tv_money)
    TextView tvMoney;
    @BindView(R.id.loss_total_money)
    TextView totalMoney;
    @BindView(R.id.loss_btn_report)
    Button btnReport;

    /**
     * Order number from the "data" extra; it is null until initToolBar reads it, and checkReport
     * refuses to continue while it is empty.
     */
    private String orderNo = null;
    private double orderMoney = 0;
    /**
     * Device price from the system configuration; it stays 0 if none is loaded, which blocks
     * checkReport.
     */
    private double money = 0;
    /**
     * Always 0 on this screen, because initToolBar resets it, and it is forwarded unchanged to
     * payment.
     */
    private double salesTax = 0;

    /**
     * Read from the intent and only forwarded to OrderPayActivity.
     */
    private boolean isShowTime = false;


    /**
     * 提交丢失上报
     */
    private void checkReport() {
        // Example: an order amount of 4.5 from the presenter and a device price of 30 give a total
        // of 34.5, sent to payment with type 5 and tax 0.
        if (StrUtil.isEmpty(orderNo)) {
            ToastUtil.showToast(this, getString(R.string.d_error_data));
            return;
        }
        // money is 0 when no configuration was available, so submission stops here with an error
        // toast.
        if (money == 0) {
            ToastUtil.showToast(this, getString(R.string.d_error_money));
            return;
        }
        double totalOrderMoney = money + orderMoney;
        OrderPayActivity.startAction(this, 5, orderNo, totalOrderMoney, salesTax, isShowTime);
        // Finishing after launching payment takes this screen off the back stack, so going back
        // from payment does not return here.
        finish();
    }


    @Override
    public void reportSuccess(boolean isSuccess) {

    }

    @Override
    protected ReportUsePresenter bindPresenter() {
        return new ReportUsePresenter(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_menu_report_loss;
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    public static void startAction(Activity activity, String orderNo, double money,boolean isShowTime) {
        Intent intent = new Intent(activity, ReportLossActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an instance already in the task
        // instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data", orderNo);
        intent.putExtra("money", money);
        intent.putExtra("isShowTime", isShowTime);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter answers through refreshOrderCost.
        getPresenter().getLostDevicePrice(orderNo);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setBlueTitle(toolbar, toolbarTitle, getString(R.string.ReportLoss_Title), true);
        if (getIntent() != null) {
            Intent intent = getIntent();
            orderNo = intent.getStringExtra("data");
            orderMoney = intent.getDoubleExtra("money", 0);
            isShowTime = intent.getBooleanExtra("isShowTime", false);
        }
        salesTax = 0;
        if (DataManager.getInstance().getSystemConfig()!=null){
            money = DataManager.getInstance().getSystemConfig().getPrice_per_device();
        }
        // tvMoney shows the order amount and totalMoney shows the device price alone; the sum is
        // formed only in checkReport.
        tvMoney.setText(StrUtil.doubleFormatTow(orderMoney));
        totalMoney.setText(StrUtil.doubleFormatTow(money));
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }


    @OnClick({R.id.toolbar_back, R.id.loss_btn_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.loss_btn_report:
                checkReport();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on every resume lets the order amount update after the user returns from
        // another screen.
        getPresenter().getLostDevicePrice(orderNo);
    }

    @Override
    public void refreshOrderCost(double orderMoney) {
        // The value is stored as well as displayed because checkReport adds it to the device
        // price.
        this.orderMoney = orderMoney;
        tvMoney.setText(StrUtil.doubleFormatTow(orderMoney));
    }
}
