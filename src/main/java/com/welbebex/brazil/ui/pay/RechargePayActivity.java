/*
 * Shows the amount to pay and a list of payment methods, then starts the payment chosen from that
 * list through ReChargePresenter. The buy type, amount and goods string arrive as intent extras
 * from startAction, are read in initData, and are passed unchanged into every presenter pay call.
 * Each list click is dispatched by the entry's type code either to the presenter or, for type 9,
 * to AddCardPayActivity. Card payments that need authentication come back through onCielo3DToken,
 * which runs Cielo3dsHelper and, on success, hands a Base64-encoded result to payWithCard. The
 * activity registers itself with ActivityCacheManager in initToolBar and unregisters in onDestroy.
 */
package com.welbebex.brazil.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.welbebex.brazil.R;
import com.welbebex.brazil.control.pay.Cielo3dsHelper;
import com.welbebex.brazil.control.pay.ICieloAuthenticateResponse;
import com.welbebex.brazil.entity.PayMethodEntity;
import com.welbebex.brazil.entity.cielo.VerifyEntity;
import com.welbebex.brazil.entity.cielo.VerifyResultParam;
import com.welbebex.brazil.net.GsonUtil;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.pay.adapter.MethodListAdapter;
import com.welbebex.brazil.ui.pay.contract.IPayResultListener;
import com.welbebex.brazil.ui.pay.contract.PayViewContract;
import com.welbebex.brazil.ui.pay.presenter.ReChargePresenter;
import com.welbebex.brazil.util.ActivityCacheManager;
import com.welbebex.brazil.util.Base64Util;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

import java.util.List;

/**
 * 充值进去的支付方式
 * */
public class RechargePayActivity extends PayBaseActivity<ReChargePresenter> implements PayViewContract.IRechargeView, IPayResultListener {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.pay_tv_money)
    TextView tv_money;
    @BindView(R.id.pay_rcv_method)
    RecyclerView rcv_payMethod;

    private MethodListAdapter mAdapter = null;
    /**
     * Holds the list last passed to refreshPayList, replaced on each call.
     */
    private List<PayMethodEntity> entityList = null;
    private static final String TAG = "RechargePayActivity";

    private int currentBType = 1;
    private double currentMoney = 0;
    private String currentPayGood;

    /**
     * Extras are stored under the keys type, money and data, which initData reads back;
     * FLAG_ACTIVITY_CLEAR_TOP makes Android clear the activities above an existing instance of
     * this screen in the task instead of stacking another copy on top.
     */
    public static void startAction(Activity activity, int buyType, double money, String payGoods) {
        Intent intent = new Intent(activity, RechargePayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", buyType);
        intent.putExtra("money", money);
        intent.putExtra("data", payGoods);
        activity.startActivity(intent);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @OnClick({R.id.toolbar_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            // When the intent is present but an extra is missing, type becomes 0 rather than the
            // field's initial 1, and money falls back to 0.
            currentBType = getIntent().getIntExtra("type", 0);
            currentMoney = getIntent().getDoubleExtra("money", 0);
            currentPayGood = getIntent().getStringExtra("data");
        }
        tv_money.setText(StrUtil.doubleFormatTow(currentMoney));
        initFinish();
    }

    @Override
    void initFinish() {
        onLoadingFinish();
        // Runs only after initData has read the extras, so the presenter is asked for the methods
        // that fit the passed amount rather than 0.
        getPresenter().loadPayMethod(currentMoney);
    }

    @Override
    PayHandler initHandler() {
        return new PayHandler(this, this);
    }

    @Override
    protected ReChargePresenter bindPresenter() {
        // mHandler must be assigned before the presenter is built, because the presenter receives
        // it in its constructor; swapping these lines would hand it whatever mHandler held before.
        mHandler = initHandler();
        return new ReChargePresenter(this, mHandler);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_pay_recharge;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setWhiteTitle(toolbar, toolbarBack, toolbarTitle, "");
        // Registering here pairs with removeActivity in onDestroy, so finishAllEx in
        // showSuccessNotify can close this screen with the rest.
        ActivityCacheManager.addActivity(this);
        rcv_payMethod.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcv_payMethod.addItemDecoration(new RcvGridDecoration(0));
    }

    @Override
    public void refreshPayList(List<PayMethodEntity> paymentModes) {
        // Each call replaces both the stored list and the adapter, so the RecyclerView shows only
        // the latest list, and an empty list shows layout_null_data.
        entityList = paymentModes;
        mAdapter = new MethodListAdapter(this, paymentModes);
        mAdapter.setEmptyView(R.layout.layout_null_data);
        mAdapter.setOnItemClickListener((holder, payEntity, i) -> {
            switch (payEntity.getType()) {
                case 0:
                case 3:
                    // balance and type 3 entries trigger nothing from this list
                    break;
                case 1:
                    // The entry's own amount is used here, not currentMoney; it must be a decimal
                    // string, since a null amount throws NullPointerException and a non-numeric
                    // one throws NumberFormatException.
                    getPresenter().payWhitAliPay(currentBType, Double.parseDouble(payEntity.getAmount()), currentPayGood);
                    break;
                case 5:
                    getPresenter().payWhitGoogle(currentBType, Double.parseDouble(payEntity.getAmount()), currentPayGood);
                    break;
                case 9:
                    // The full currentMoney and an empty final string are handed to
                    // AddCardPayActivity instead of calling the presenter.
                    AddCardPayActivity.startAction(this, currentBType, currentMoney, currentPayGood, "");
                    break;
                default:
                    // Any type code not listed above, including 6, goes to checkCardPayment with
                    // the whole entity.
                    getPresenter().checkCardPayment(currentBType, currentPayGood, payEntity);
                    break;
            }
        });
        rcv_payMethod.setAdapter(mAdapter);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showSuccessNotify(String msg) {
        // The toast shows the message, and then every cached activity is finished apart from the
        // one named by MainActivity's simple name.
        ToastUtil.showToast(this, msg);
        ActivityCacheManager.finishAllEx(MainActivity.class.getSimpleName());
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCacheManager.removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes only for a back key event whose action is ACTION_UP, and every key event is
        // still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPlatFormSuccess(int requestCode, String message) {
        // Success results reported through IPayResultListener go to payCallBack with their request
        // code and message unchanged.
        getPresenter().payCallBack(requestCode, message);
    }

    @Override
    public void onPlatFormFailed(String message) {
        ToastUtil.showToast(this,message);
    }

    @Override
    public void onPlatFormCancel() {

    }

    @Override
    public void onCielo3DToken(String token, String cardId, VerifyEntity params) {
        // All order and card fields come from the VerifyEntity; the token and cardId are passed in
        // alongside it.
        String orderId = params.getOrderNumber();
        long amount = params.getTotalAmount();
        // contains is case-sensitive: a card type of "CreditCard" gives credit, while "credit" or
        // "Debit" gives debit.
        PaymentMethod paymentMethod = params.getCardType().contains("Credit") ? PaymentMethod.credit : PaymentMethod.debit;
        Integer installments = params.getInstallments();
        Boolean saveCard = false;
        ProductCode productCode = ProductCode.services;
        TransactionMode transactionMode = TransactionMode.mobile;
        String redirectUrl = params.getMerchantUrl();
        // Currency is fixed to BRL, the card is not saved, and the six optional fields between
        // productCode and transactionMode are passed as null.
        OrderData orderData = new OrderData(
                orderId,
                "BRL",
                amount,
                paymentMethod,
                installments,
                saveCard,
                productCode,
                null,
                null,
                null,
                null,
                null,
                null,
                transactionMode,
                redirectUrl
        );

        String pan = params.getCardNumber();
        String month = params.getCardExpireMonth();
        String year =  params.getCardExpireYear();
        // No security code is sent and isOnFile is false, so the CardData carries only the number
        // and expiry.
        String securityCode = null;
        boolean isOnFile = false;
        CardData cardData = new CardData(pan, month, year, securityCode, isOnFile);

        // The third argument is fixed to true; both success and failure come back through the
        // listener below.
        Cielo3dsHelper.cielo3DAuthenticate(this, token, true, orderData, cardData, new ICieloAuthenticateResponse() {
            @Override
            public void onAuthSuccess(AuthenticationResponse response) {
                // The cavv, xid and eci from the response are added to the verify data, the whole
                // object is turned into JSON and Base64-encoded from its bytes in the platform
                // default charset, and payWithCard sends it with the card id and card type.
                VerifyResultParam resultParam = new VerifyResultParam();
                resultParam.setCavv(response.getCavv());
                resultParam.setXid(response.getXId());
                resultParam.setEci(response.getEci());
                resultParam.parseVerifyEntity(params);
                String json = GsonUtil.createGson().toJson(resultParam);
                String cieloResult = Base64Util.encode(json.getBytes());
                getPresenter().payWithCard(currentBType, currentMoney, currentPayGood, null, cardId, params.getCardType(), cieloResult, null, null);
            }

            @Override
            public void onAuthFailed(AuthenticationResponseStatus status, String message) {
                // The loading dialog is always dismissed on failure; an empty or null message
                // means no toast is shown.
                onLoadingFinish();
                if (!StrUtil.isEmpty(message)) {
                    ToastUtil.showToast(RechargePayActivity.this, message, true);
                }
            }


        });

    }
}
