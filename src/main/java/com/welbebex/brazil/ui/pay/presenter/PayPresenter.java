package com.welbebex.brazil.ui.pay.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.BankCardInfo;
import com.welbebex.brazil.entity.PayMethodEntity;
import com.welbebex.brazil.ui.pay.contract.IPayPresenter;
import com.welbebex.brazil.ui.pay.contract.IPayView;
import com.welbebex.brazil.util.StrUtil;
import com.stripe.android.model.CardBrand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the pay presenters: the pay-method list entries and the payment platforms. Platform
 * results go back through the activity's PayHandler (what 97 Google Pay availability, 81 Alipay
 * result map, 98 Google Pay result). No platform SDK is in the app, so every platform answers
 * unpaid: Google Pay is not available, Alipay and Google Pay report a cancel.
 */
public abstract class PayPresenter<V extends IPayView> extends BaseMvpPresenter<V> implements IPayPresenter {

    protected Activity context;
    protected Handler mHandler;
    /**
     * Pay method of the running payment (Config.PayMethod); onSuccess branches on it.
     */
    private int payType = -1;

    public PayPresenter(Activity context, Handler handler) {
        this.context = context;
        this.mHandler = handler;
    }

    private void sendPayMessage(int what, int arg1, Object obj) {
        if (mHandler == null) return;
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = arg1;
        message.obj = obj;
        mHandler.sendMessage(message);
    }

    @Override
    public int getPayType() {
        return payType;
    }

    @Override
    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * Reports whether Google Pay can be used (what 97, obj Boolean). Without its SDK it cannot.
     */
    @Override
    public void initPay() {
        sendPayMessage(97, 0, false);
    }

    /**
     * WeChat Pay is never offered; it answers a cancel like Google Pay.
     */
    @Override
    public void payByWechat(double amount) {
        sendPayMessage(98, 1, "cancel");
    }

    /**
     * Alipay result map (what 81). Without the Alipay SDK the payment is not made: "6001" is the
     * user-cancelled status, which PayHandler shows as text_pay_alipay_6001.
     */
    @Override
    public void payByAliPay(long amount, String orderNo) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        sendPayMessage(81, 0, result);
    }

    /**
     * Google Pay result (what 98, arg1 1 = cancel). Without Google Pay the payment is not made.
     */
    @Override
    public void payByGoogle(double amount) {
        sendPayMessage(98, 1, "cancel");
    }

    /**
     * One entry of the pay-method list (types as Config.PayMethod: 0 wallet, 1 Alipay, 3 familiar,
     * 5 Google, 6 PayPal, 9 add card). amount is the sum to pay, as text.
     */
    public PayMethodEntity getPayMethod(int type, double amount) {
        PayMethodEntity entity = new PayMethodEntity();
        entity.setType(type);
        entity.setEnable(true);
        entity.setAmount(String.valueOf(amount));
        switch (type) {
            case 0:
                entity.setName(context.getString(R.string.Wallet_Title));
                entity.setIc_id(R.mipmap.ic_tab_wallet);
                break;
            case 1:
                entity.setIc_id(R.mipmap.icon_pay_ali);
                break;
            case 3:
                entity.setName(context.getString(R.string.title_family_list));
                entity.setIc_id(R.mipmap.icon_pay_familiar);
                break;
            case 5:
                entity.setIc_id(R.mipmap.icon_pay_google);
                break;
            case 6:
                entity.setIc_id(R.mipmap.icon_pay_paypal);
                break;
            case 9:
                entity.setName(context.getString(R.string.tx_add_card));
                entity.setIc_id(CardBrand.Unknown.getIcon());
                break;
            default:
                break;
        }
        return entity;
    }

    /**
     * One entry per saved card: type 7 for a credit card, 8 otherwise (Config.PayMethod).
     */
    public List<PayMethodEntity> parseCardMethod(List<BankCardInfo> cards, double amount) {
        List<PayMethodEntity> list = new ArrayList<>();
        if (cards == null) return list;
        for (BankCardInfo card : cards) {
            boolean credit = !StrUtil.isEmpty(card.getFunding()) && card.getFunding().toLowerCase().contains("credit");
            PayMethodEntity entity = new PayMethodEntity();
            entity.setType(credit ? 7 : 8);
            entity.setEnable(true);
            entity.setAmount(String.valueOf(amount));
            entity.setName(card.getBankName());
            entity.setCardId(card.getCardId());
            entity.setCardNo(card.getBankNo());
            entity.setCardBrand(card.getBankName());
            entity.setCardFunding(card.getFunding());
            entity.setCustomerId(card.getCustomerId());
            entity.setCardholder(card.getCardholder());
            entity.setEmail(card.getEmail());
            entity.setExpire(card.getExpire());
            list.add(entity);
        }
        return list;
    }
}
