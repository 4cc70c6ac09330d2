/*
 * Runs the payment screen for one order, reading the business type, order number, amount, sales
 * tax and countdown flag from the launching Intent and asking the presenter for the payment
 * methods to list. Tapping a method sends it to a presenter call picked by its type, to the
 * add-card screen, or, for saved cards, to a 3D verification that comes back through
 * onCielo3DToken, where Cielo3dsHelper authenticates before payWithCard runs. Picking or clearing
 * a coupon sets selectCouponId and redeemMoney, and setCouponLayout then recomputes the payable
 * total and whether the wallet may be used. For type 5 with isShowTime set, a countdown runs; when
 * it expires the screen shows a timeout, closes and opens ReportLossActivity.
 */
package com.welbebex.brazil.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.evtavia.data.AuthenticationResponse;
import br.com.evtavia.data.AuthenticationResponseStatus;
import br.com.evtavia.data.CardData;
import br.com.evtavia.data.OrderData;
import br.com.evtavia.data.PaymentMethod;
import br.com.evtavia.data.ProductCode;
import br.com.evtavia.data.TransactionMode;

import butterknife.BindView;
import butterknife.OnClick;

import com.lwkandroid.rcvadapter.utils.RcvGridDecoration;
import com.welbebex.brazil.Config;
import com.welbebex.brazil.R;
import com.welbebex.brazil.control.pay.Cielo3dsHelper;
import com.welbebex.brazil.control.pay.ICieloAuthenticateResponse;
import com.welbebex.brazil.entity.PayMethodEntity;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.entity.cielo.VerifyEntity;
import com.welbebex.brazil.entity.cielo.VerifyResultParam;
import com.welbebex.brazil.net.GsonUtil;
import com.welbebex.brazil.ui.home.ReportLossActivity;
import com.welbebex.brazil.ui.market.CouponSelectActivity;
import com.welbebex.brazil.ui.market.VideoPlayActivity;
import com.welbebex.brazil.ui.pay.adapter.MethodListAdapter;
import com.welbebex.brazil.ui.pay.contract.IPayResultListener;
import com.welbebex.brazil.ui.pay.contract.PayViewContract;
import com.welbebex.brazil.ui.pay.presenter.OrderPayPresenter;
import com.welbebex.brazil.util.Base64Util;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DateUtil;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.MathUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

import java.util.List;

public class OrderPayActivity extends PayBaseActivity<OrderPayPresenter>
        implements PayViewContract.IOrderPayView, IPayResultListener {

    private static final String TAG = OrderPayActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.orderPay_rcv_method)
    RecyclerView rcv_method;
    @BindView(R.id.orderPay_iv_clean)
    ImageView iv_clean;
    @BindView(R.id.orderPay_tv_redeem)
    TextView tv_redeem;
    @BindView(R.id.orderPay_tv_money)
    TextView tv_payMoney;
    @BindView(R.id.orderPay_tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.orderPay_ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.orderPay_tx_coupon)
    TextView tx_coupon;
    @BindView(R.id.orderPay_ll_tax)
    LinearLayout ll_tax;
    @BindView(R.id.orderPay_tv_salesTax)
    TextView tv_salesTax;
    @BindView(R.id.orderPay_ll_video)
    LinearLayout ll_video;
    @BindView(R.id.orderPay_tv_line)
    TextView tv_line;
    @BindView(R.id.countdown_time)
    TextView tvCountdownTime;
    @BindView(R.id.countdown_time_layout)
    RelativeLayout countdownTimeLayout;
    /**
     * Milliseconds left on whichever timer is ticking; handed to the add-card screen so it can
     * carry on the same countdown.
     */
    private long countDownLong;
    @BindView(R.id.orderPay_tv_rentalMoney)
    TextView tv_rentalMoney;


    /**
     * Built on the first refreshPayList call only; later calls just swap its data.
     */
    private MethodListAdapter mAdapter = null;
    /**
     * Compared against payActualAmount in setCouponLayout to switch the wallet option on or off.
     */
    private double balance = 0;//钱包可用余额
    /**
     * Sent with every presenter call; initToolBar overwrites it from the "type" extra, which
     * becomes 0 when that extra is absent.
     */
    private int currentBType = 3;
    private String orderNo = null;
    private double orderMoney = 0;
    private double redeemMoney = 0;//优惠金额
    /**
     * Null or empty means no coupon is applied, and both setCouponLayout and the clean icon branch
     * on that.
     */
    private String selectCouponId = null;//选择的优惠券ID
    private int couponNum = 0;//可用优惠券数量
    private double salesTaxAmount = 0;//销售税
    /**
     * Equals max(orderMoney - redeemMoney, 0) + salesTaxAmount, set only in setCouponLayout.
     */
    private double payActualAmount = 0;//实际支付金额
    private boolean isShowTime = false;

    /**
     * The first call also draws the coupon layout, because the adapter does not exist before it.
     */
    @Override
    public void refreshPayList(List<PayMethodEntity> payMethodEntities, boolean isCoupon) {
        tx_coupon.setVisibility(isCoupon ? View.VISIBLE : View.GONE);
        ll_coupon.setVisibility(isCoupon ? View.VISIBLE : View.GONE);
        if (mAdapter == null) {
            mAdapter = new MethodListAdapter(this, payMethodEntities);
            mAdapter.setEmptyView(R.layout.layout_null_data);
            rcv_method.setAdapter(mAdapter);
            setCouponLayout();
        } else {
            mAdapter.refreshDatas(payMethodEntities);
        }
        // The listener is set again on every refresh, replacing the previous one.
        mAdapter.setOnItemClickListener((holder, entity, position) -> {
            switch (entity.getType()) {
                case 0://钱包
                    if (entity.isEnable()) {
                        // The amount comes from the entity's string, so a non-numeric value throws
                        // NumberFormatException here.
                        getPresenter().payWithWallet(currentBType, Double.parseDouble(entity.getAmount()), orderNo, selectCouponId);
                    } else {
                        showMsg(getString(R.string.Pay_Alert_UnableWallet));
                    }
                    break;
                case 3:
                    getPresenter().payWithFamiliar(currentBType, Double.parseDouble(entity.getAmount()), orderNo, selectCouponId);
                    break;
                case 1:
                    getPresenter().payWhitAliPay(currentBType, Double.parseDouble(entity.getAmount()), orderNo, selectCouponId);
                    break;
                case 5:
                    getPresenter().payWhitGoogle(currentBType, Double.parseDouble(entity.getAmount()), orderNo, selectCouponId);
                    break;
                case 9://添加新卡支付
                    // Passes the remaining countdown; the add-card screen returns its own
                    // remaining time through onActivityResult.
                    AddCardPayActivity.startActionForResult(this, currentBType, orderMoney, selectCouponId, orderNo, countDownLong, isShowTime);
                    break;
                default:
                    // Every type not listed above is treated as a saved card; the presenter
                    // answers through onCielo3DToken.
                    getPresenter().getCielo3DVerify(currentBType, entity.getCardId(),
                            entity.getCardFunding(), orderMoney, orderNo, selectCouponId);
                    break;
            }
        });
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected OrderPayPresenter bindPresenter() {
        // The handler must exist before the presenter is built, since the presenter receives it.
        mHandler = initHandler();
        return new OrderPayPresenter(this, mHandler);
    }

    @Override
    PayBaseActivity.PayHandler initHandler() {
        return new PayBaseActivity.PayHandler(this, this);
    }

    @Override
    protected void initData() {
        super.initData();
        //每次进来将优惠金额重置为0
        redeemMoney = 0;
        selectCouponId = null;
        couponNum = 0;
        balance = DataManager.getInstance().getBalance();
        // If the cached balance is zero or negative, the user's stored money is used instead; with
        // no user it stays as read.
        if (balance <= 0) {
            UserInfo user = DataManager.getInstance().getUser();
            if (user != null) {
                balance = user.getMoney();
            }
        }
        initFinish();
    }

    @Override
    void initFinish() {
        onLoadingFinish();
        // Uses orderMoney as read from the Intent in initToolBar; until that read it is 0.
        getPresenter().loadPayMethod(currentBType, orderMoney);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setWhiteTitle(toolbar, toolbarBack, toolbarTitle, "");
        rcv_method.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RcvGridDecoration decoration = new RcvGridDecoration(0);
        rcv_method.addItemDecoration(decoration);
        // Missing extras default to 0, null or false.
        if (getIntent() != null) {
            Intent mIntent = getIntent();
            currentBType = mIntent.getIntExtra("type", 0);
            orderNo = mIntent.getStringExtra("order");
            orderMoney = mIntent.getDoubleExtra("money", 0);
            salesTaxAmount = mIntent.getDoubleExtra("sales", 0);
            isShowTime = mIntent.getBooleanExtra("isShowTime", false);
        }
        tv_rentalMoney.setText(StrUtil.doubleFormatTow(orderMoney));
        tv_salesTax.setText(StrUtil.doubleFormatTow(salesTaxAmount));
        // Type 5 hides the tax, divider and video rows and shows the countdown only when
        // isShowTime is set.
        if (currentBType == 5) {
            tv_line.setVisibility(View.GONE);
            ll_tax.setVisibility(View.GONE);
            ll_video.setVisibility(View.GONE);
            if (isShowTime) {
                countdownTimeLayout.setVisibility(View.VISIBLE);
                timer.start();
            } else {
                countdownTimeLayout.setVisibility(View.GONE);
            }
        } else {
            countdownTimeLayout.setVisibility(View.GONE);
        }


    }

    @OnClick({R.id.toolbar_back, R.id.orderPay_iv_clean, R.id.orderPay_tv_coupon, R.id.orderPay_ll_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.orderPay_iv_clean:
            case R.id.orderPay_tv_coupon:
                // The clean icon opens the coupon list when no coupon is chosen and clears the
                // chosen coupon otherwise.
                if (view.getId() == R.id.orderPay_iv_clean) {
                    //有选中优惠券时清除，无选中优惠券时，跳转优惠券列表
                    if (StrUtil.isEmpty(selectCouponId)) {
                        CouponSelectActivity.startAction(this, Config.Request.REQUEST_COUPON, orderNo);
                    } else {
                        //清除操作
                        selectCouponId = null;
                        redeemMoney = 0;
                        // Re-rendering recomputes the total and the wallet switch without the
                        // discount.
                        setCouponLayout();
                    }
                } else {
                    CouponSelectActivity.startAction(this, Config.Request.REQUEST_COUPON, orderNo);
                }
                break;
            case R.id.orderPay_ll_video:
                VideoPlayActivity.startAction(this);
                break;
        }
    }

    /**
     * Example: orderMoney 10.00, redeemMoney 12.00 and tax 0.50 give payMoney -2.00, clamped to 0,
     * so the payable total is 0.50; a balance of 0.50 then enables the wallet.
     */
    private void setCouponLayout() {
        //根据是否选择优惠券显示不同的布局
        if (StrUtil.isEmpty(selectCouponId)) {
            tvCoupon.setText(getString(R.string.OrderPay_RedeemNow));
            iv_clean.setImageResource(R.mipmap.icon_to_right);
            tv_redeem.setText("R$ 0.00");
            tx_coupon.setText(String.format(getString(R.string.OrderPay_CouponNum), couponNum));
        } else {
            tvCoupon.setText("");
            iv_clean.setImageResource(R.mipmap.icon_coupon_clean);
            tv_redeem.setText("-R$ " + StrUtil.doubleFormatTow(redeemMoney));
            // The applied coupon is taken out of the count, so 3 available shows 2; a count of 0
            // stays 0.
            tx_coupon.setText(String.format(getString(R.string.OrderPay_CouponNum), couponNum > 0 ? couponNum - 1 : couponNum));
        }
        double payMoney = MathUtil.sub(orderMoney, redeemMoney);
        payActualAmount = MathUtil.add(payMoney <= 0 ? 0 : payMoney, salesTaxAmount);
        tv_payMoney.setText(StrUtil.doubleFormatTow(payActualAmount));
        getPresenter().setWalletEnable(balance >= payActualAmount);
    }

    @Override
    public void showMsg(String msg) {
        // Null or empty messages are ignored.
        if (!StrUtil.isEmpty(msg)) ToastUtil.showToast(this, msg);
    }

    @Override
    public void showSuccessNotify(String orderId, double money) {
        // The order number field is used, not the orderId argument.
        PaySuccessActivity.startAction(this, orderNo, true, money);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == Config.Request.REQUEST_COUPON) {
            // If data is null, getStringExtra throws before anything is assigned, so the catch
            // leaves the coupon state unchanged.
            try {
                selectCouponId = data.getStringExtra("id");
                redeemMoney = data.getDoubleExtra("money", 0);
                data.getIntExtra("name", 0);
                setCouponLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == Config.IntentRequestCode.ORDER_ADDCARD && resultCode == Config.IntentResultCode.ORDER_ADDCARD && data != null) {
            // A missing extra gives 0, and a timer of 0 finishes as soon as it starts, so the
            // timeout runs at once.
            long countdownTime = data.getLongExtra("countdownTime", 0);
            if (timer != null) {
                timer.cancel();
            }
            if (timerTwo != null) {
                timerTwo.cancel();
            }
            // The add-card screen returns the time it had left, so the running timer is cancelled
            // and a new one carries on from that value rather than restarting the full period.
            timerTwo = new CountDownTimer(countdownTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    countDownLong = millisUntilFinished;
                    tvCountdownTime.setText(DateUtil.stringForTime(countDownLong));
                }

                @Override
                public void onFinish() {
                    ToastUtil.showToast(OrderPayActivity.this, getResources().getString(R.string.OrderPay_Alert_TimeOut));
                    finish();
                    //报失
                    ReportLossActivity.startAction(OrderPayActivity.this, orderNo, orderMoney, true);
                }
            };
            // Without isShowTime both timers stay cancelled and no countdown runs.
            if (isShowTime) {
                timerTwo.start();
            }
        }
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public void onCielo3DToken(String token, String cardId, VerifyEntity params) {
        String orderId = params.getOrderNumber();
        long total = params.getTotalAmount();
        // Debit unless the card type contains "Credit", which is case-sensitive; a null card type
        // throws here.
        PaymentMethod paymentMethod = PaymentMethod.debit;
        if (params.getCardType().contains("Credit")) {
            paymentMethod = PaymentMethod.credit;
        }
        Integer installment = params.getInstallments();
        // Currency is fixed to BRL and the total is passed as the long from params, unconverted.
        OrderData orderData = new OrderData(orderId, "BRL", total, paymentMethod, installment, false
                , ProductCode.services, null, null, null,
                null, null, null, TransactionMode.mobile,params.getMerchantUrl());
        String pan = params.getCardNumber();
        String expirationMonth = params.getCardExpireMonth();
        String expirationYear = params.getCardExpireYear();
        CardData card = new CardData(pan, expirationMonth, expirationYear, null, false);
        Cielo3dsHelper.cielo3DAuthenticate(this, token, true, orderData, card, new ICieloAuthenticateResponse() {
            @Override
            public void onAuthSuccess(AuthenticationResponse response) {
                //3D认证成功
                VerifyResultParam resultParam = new VerifyResultParam();
                // The authentication values are merged with the verify parameters, turned into
                // JSON and Base64-encoded, and that string becomes the last argument of
                // payWithCard.
                resultParam.setCavv(response.getCavv());
                resultParam.setXid(response.getXId());
                resultParam.setEci(response.getEci());
                resultParam.parseVerifyEntity(params);
                String param = Base64Util.encode(GsonUtil.createGson().toJson(resultParam).getBytes());
                // Charges orderMoney with the coupon id sent separately, not the total taken from
                // params.
                getPresenter().payWithCard(currentBType, orderMoney, orderNo, selectCouponId, null, cardId, params.getCardType(), param);
            }

            @Override
            public void onAuthFailed(AuthenticationResponseStatus status, String msg) {
                //3D认证失败
                onLoadingFinish();
                if (!StrUtil.isEmpty(msg)) {
                    ToastUtil.showToast(OrderPayActivity.this, msg, true);
                }
            }
        });
    }


    /**
     * Counts down 480 seconds, eight minutes, in one-second ticks; it is created with the activity
     * and started only from initToolBar for type 5 with isShowTime.
     */
    CountDownTimer timer = new CountDownTimer(480 * 1000, 1000) {
        public void onTick(long millisUntilFinished) {
            countDownLong = millisUntilFinished;
            tvCountdownTime.setText(DateUtil.stringForTime(countDownLong));
        }

        public void onFinish() {
            ToastUtil.showToast(OrderPayActivity.this, getResources().getString(R.string.OrderPay_Alert_TimeOut));
            // The screen closes first, then the loss-report screen opens for this order and
            // amount.
            finish();
            //报失
            ReportLossActivity.startAction(OrderPayActivity.this, orderNo, orderMoney, true);
        }
    };
    /**
     * Stays null until the add-card screen returns a remaining time.
     */
    private CountDownTimer timerTwo;

    /**
     * The presenter reports the available coupon count, and the layout is redrawn with it.
     */
    @Override
    public void setCouponNum(int num) {
        this.couponNum = num;
        setCouponLayout();
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled so onFinish cannot close the screen or open the loss report
        // after it is destroyed.
        timer.cancel();
        if (timerTwo != null) {
            timerTwo.cancel();
        }
        super.onDestroy();
        // Clears the coupon list held in DataManager.
        DataManager.getInstance().setCouponList(null);
    }

    /**
     * The extra keys here must match those read in initToolBar; FLAG_ACTIVITY_CLEAR_TOP reuses an
     * instance already in the task and clears the activities above it.
     */
    public static void startAction(Activity activity, int type, String orderNo, double money, double salesTaxAmount, boolean isShowTime) {
        Intent mIntent = new Intent(activity, OrderPayActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra("type", type);
        mIntent.putExtra("order", orderNo);
        mIntent.putExtra("money", money);
        mIntent.putExtra("sales", salesTaxAmount);
        mIntent.putExtra("isShowTime", isShowTime);
        activity.startActivity(mIntent);
    }

    @Override
    public void onPlatFormSuccess(int type, String payId) {
        // A platform payment result is passed to the presenter, which sends the type and payment
        // id on.
        getPresenter().payCallBack(type, payId);
    }

    @Override
    public void onPlatFormFailed(String error) {
        ToastUtil.showToast(this, error);
    }

    @Override
    public void onPlatFormCancel() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the coupon list, so the coupon count is
        // refreshed through setCouponNum.
        getPresenter().loadCouponList(orderNo);
    }
}
