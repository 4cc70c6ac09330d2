/*
 * Shows one rental order's details and offers a pay or loss-report action that depends on the
 * order's status. startAction passes the order number as the "data" extra. initData reads it and,
 * when it is non-empty, asks OrderDetailPresenter to load the order, which answers through
 * refreshData, showMsg and onLoadingFinish. refreshData fills the text fields, keeps the order for
 * the click handler, and sets up the function button from the status. The button is made invisible
 * in initToolBar, so it stays hidden until a loaded status shows it.
 */
package com.welbebex.brazil.ui.mine;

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
import com.welbebex.brazil.entity.OrderInfo;
import com.welbebex.brazil.ui.home.ReportLossActivity;
import com.welbebex.brazil.ui.mine.contract.OrderContract;
import com.welbebex.brazil.ui.mine.presenter.OrderDetailPresenter;
import com.welbebex.brazil.ui.pay.OrderPayActivity;
import com.welbebex.brazil.util.ActivityCacheManager;
import com.welbebex.brazil.util.DateUtil;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderContract.IOrderDetailView {
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_function)
    Button btnFunction;
    @BindView(R.id.order_create_time)
    TextView tv_createTime;
    @BindView(R.id.order_return_time)
    TextView tv_returnTime;
    @BindView(R.id.order_cost_time)
    TextView tv_costTime;
    @BindView(R.id.order_order_money)
    TextView tv_orderMoney;
    @BindView(R.id.order_cost_money)
    TextView tv_costMoney;
    @BindView(R.id.order_cost_coupon)
    TextView tv_couponMoney;
    @BindView(R.id.order_device_cost)
    TextView tv_deviceMoney;
    @BindView(R.id.order_sales_tax)
    TextView tv_sales_tax;
    @BindView(R.id.order_orderno)
    TextView tv_orderNo;
    @BindView(R.id.order_user_id)
    TextView tv_userId;
    @BindView(R.id.order_device_id)
    TextView tv_deviceId;
    @BindView(R.id.order_power_id)
    TextView tv_powerId;
    @BindView(R.id.order_address_rent)
    TextView tv_addressRent;
    @BindView(R.id.order_address_return)
    TextView tv_addressReturn;

    /**
     * currentOrder holds the order number taken from the intent; order stays null until
     * refreshData runs, and onViewClicked ignores the function button while it is null.
     */
    private String currentOrder = null;
    private OrderInfo order = null;

    public static void startAction(Activity activity, String orderNo) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // If an instance of this activity already exists in the task, the activities above it are
        // closed rather than another detail screen being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data", orderNo);
        activity.startActivity(intent);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setWhiteTitle(toolbar, toolbarBack, toolbarTitle, this.getString(R.string.title_mine_record_detail));
        // Registration with ActivityCacheManager is paired with the removal in onDestroy; changing
        // one without the other leaves a stale entry.
        ActivityCacheManager.addActivity(this);

        btnFunction.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initData() {
        super.initData();
        currentOrder = getIntent().getStringExtra("data");
        // With no order number, nothing is loaded and every field keeps its layout text.
        if (!StrUtil.isEmpty(currentOrder)) {
            getPresenter().loadOrderDetail(currentOrder);
        }
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCacheManager.removeActivity(this);
    }

    @Override
    protected OrderDetailPresenter bindPresenter() {
        return new OrderDetailPresenter(this);
    }

    /**
     * set order info
     *
     * @param info order info
     */
    @Override
    public void refreshData(OrderInfo info) {
        order = info;

        String time = "";
        // A timestamp of zero or less is treated as unset and shown as "N/A"; otherwise it is
        // formatted in the time zone recorded for the borrow, and the return time below uses the
        // return zone the same way.
        if (order.getCreate_time() > 0)
            time = DateUtil.getTimeWithZone(order.getCreate_time(), info.getBorrow_time_zone());
        else time = "N/A";
        tv_createTime.setText(time);

        if (order.getEnd_time() > 0)
            time = DateUtil.getTimeWithZone(order.getEnd_time(), info.getReturn_time_zone());
        else time = "N/A";
        tv_returnTime.setText(time);

        // A null duration or a null amount renders as empty text rather than a formatted value.
        tv_costTime.setText(info.getUsed() == null ? "" : DateUtil.formatTime(info.getUsed(), 0));

        tv_orderMoney.setText(info.getCost() == null ? "" : String.format(getString(R.string.tx_money), StrUtil.doubleFormatTow(info.getCost())));
        tv_costMoney.setText(info.getPay_money() == null ? "" : String.format(getString(R.string.tx_money), StrUtil.doubleFormatTow(info.getPay_money())));
        tv_couponMoney.setText(info.getPromo_money() == null ? "" : String.format(getString(R.string.tx_money), StrUtil.doubleFormatTow(info.getPromo_money())));
        // Sales tax and device cost are formatted without a null check; the device field gets
        // whatever doubleFormatTow yields for null, and only status 3 below overwrites it.
        tv_sales_tax.setText(String.format(getString(R.string.tx_money), StrUtil.doubleFormatTow(info.getSalesTax())));
        tv_deviceMoney.setText(String.format(getString(R.string.tx_money), StrUtil.doubleFormatTow(null)));

        tv_orderNo.setText(StrUtil.isEmpty(order.getOrderno()) ? "" : order.getOrderno());
        tv_userId.setText(StrUtil.isEmpty(order.getUid()) ? "" : order.getUid());
        tv_deviceId.setText(order.getCabintno());
        tv_powerId.setText(order.getSno());

        // Empty or null addresses fall back to "N/A".
        tv_addressRent.setText(StrUtil.isEmpty(order.getRentAddress()) ? "N/A" : order.getRentAddress());
        tv_addressReturn.setText(StrUtil.isEmpty(order.getReturnAddress()) ? "N/A" : order.getReturnAddress());

        // Status picks the button: 2 shows a blue pay button, 4 shows a report-loss button, and 1,
        // 3 and 5 hide it. Any other value leaves the button as it was. Statuses 3 and 4 also
        // reset the return time and address to "N/A", overriding the values set above.
        switch (order.getStatus()) {
            case 1:
                btnFunction.setVisibility(View.INVISIBLE);
                break;
            case 2:
                btnFunction.setVisibility(View.VISIBLE);
                btnFunction.setBackground(getDrawable(R.drawable.selector_bt_blue));
                btnFunction.setText(getString(R.string.RentDetail_page_btnPay));
                break;
            case 3:
                btnFunction.setVisibility(View.INVISIBLE);
                tv_returnTime.setText("N/A");
                tv_addressReturn.setText("N/A");

                // A device money of exactly zero clears the field; any other value is shown in the
                // tx_money format.
                tv_deviceMoney.setText(0 == order.getDevice_money() ? "" : String.format(getString(R.string.tx_money), StrUtil.doubleFormatTow(order.getDevice_money())));
                break;
            case 4:
                btnFunction.setVisibility(View.VISIBLE);
                btnFunction.setBackground(getDrawable(R.drawable.selector_bt_report));
                btnFunction.setText(getString(R.string.RentDetail_page_btnLoss));
                tv_returnTime.setText("N/A");
                tv_addressReturn.setText("N/A");
                break;
            case 5:
                btnFunction.setVisibility(View.INVISIBLE);
                break;
        }

    }

    @Override
    public void showMsg(String msg) {
        // Presenter messages surface as a toast on this activity.
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onLoadingFinish() {
        // Closes the loading dialog held by DialogUtil's shared instance once the presenter
        // finishes.
        DialogUtil.getInstance().dismissLoading();
    }

    @OnClick({R.id.toolbar_back, R.id.btn_function})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_function:
                // A click before the order loads, or on an order with status 0, does nothing. The
                // status is checked again here because the button may still be visible from an
                // earlier refresh.
                if (order != null && order.getStatus() != 0) {
                    if (order.getStatus() == 2) {
                        // The amount prefers getTrueAmount when it is positive, otherwise the
                        // cost: a true amount of 0 with a cost of 8.0 passes 8.0, while a true
                        // amount of 6.0 passes 6.0.
                        OrderPayActivity.startAction(this, 3, order.getOrderno()
                                , order.getTrueAmount() > 0 ? order.getTrueAmount() : order.getCost(), order.getSalesTax(),false);
                    } else if (order.getStatus() == 4) {
                        // The loss report is started with the order money, not the cost or the
                        // true amount used for payment.
                        ReportLossActivity.startAction(this, order.getOrderno(), order.getOrder_money(),false);
                    }
                }
                break;
        }
    }
}
