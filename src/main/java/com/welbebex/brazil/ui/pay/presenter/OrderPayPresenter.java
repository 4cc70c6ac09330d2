/*
 * Builds the list of ways to pay an order and runs the chosen payment. loadPayMethod turns the
 * system config into list rows, adding saved cards from DataManager or from a wallet query.
 * setStartPay records the pay type, amount and order number and sends the payment request.
 * onSuccess then either reports success or, for Alipay and Google, hands over to the platform
 * calls inherited from PayPresenter, whose result comes back through payCallBack using the
 * platform order number stored from the PayOrderResponse. Card payments may first go through
 * getCielo3DVerify, which chooses between a 3-D Secure token and an immediate charge.
 */
package com.welbebex.brazil.ui.pay.presenter;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.welbebex.brazil.Config;
import com.welbebex.brazil.R;
import com.welbebex.brazil.entity.BankCardInfo;
import com.welbebex.brazil.entity.CouponInfo;
import com.welbebex.brazil.entity.PayMethodEntity;
import com.welbebex.brazil.entity.SystemConfig;
import com.welbebex.brazil.entity.WalletInfo;
import com.welbebex.brazil.entity.cielo.TokenRes;
import com.welbebex.brazil.entity.cielo.VerifyEntity;
import com.welbebex.brazil.net.GsonUtil;
import com.welbebex.brazil.net.http.BaseApiObserver;
import com.welbebex.brazil.net.http.OnResponseListener;
import com.welbebex.brazil.net.request.PayBackRequest;
import com.welbebex.brazil.net.request.PayRequest;
import com.welbebex.brazil.net.request.VerifyRequest;
import com.welbebex.brazil.net.response.CpListResponse;
import com.welbebex.brazil.net.response.PayBackResponse;
import com.welbebex.brazil.net.response.PayOrderResponse;
import com.welbebex.brazil.net.response.VerifyResponse;
import com.welbebex.brazil.net.response.WalletResponse;
import com.welbebex.brazil.ui.pay.PayModel;
import com.welbebex.brazil.ui.pay.contract.PayViewContract;
import com.welbebex.brazil.util.Base64Util;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.MathUtil;
import com.welbebex.brazil.util.StrUtil;
import com.stripe.android.model.CardFunding;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Pays a rental order (bType 3) or a lost device (bType 5). Pay types are Config.PayOrder: 0
 * wallet, 1 Alipay, 3 familiar, 5 Google, 6 coupons, 7 bank card.
 */
public class OrderPayPresenter extends PayPresenter<PayViewContract.IOrderPayView> {
    private PayModel model;
    /**
     * Business type of the current flow; 5 marks a lost device and switches both the method codes
     * and the request that is sent.
     */
    private int payBType = 3;
    /**
     * Amount shown in rows and success notices; the money of a PayOrderResponse replaces it when
     * present.
     */
    private double payAmount = 0;
    /**
     * Order number given by the caller, echoed back in showSuccessNotify.
     */
    private String payOrderNo = null;
    /**
     * Order number returned by the server for the platform step; payCallBack refuses to run while
     * it is null.
     */
    private String platformOrder = null;
    /**
     * Last value given to setWalletEnable, applied to the wallet row each time the list is
     * rebuilt.
     */
    private boolean walletEnable = false;
    private boolean hasCoupon = false;
    /**
     * Rows of the method list; refreshView passes the view a new list, so later changes here do
     * not alter the one it holds.
     */
    private List<PayMethodEntity> payList;

    public OrderPayPresenter(Activity mContext, Handler mHandler) {
        super(mContext, mHandler);
        model = new PayModel();
        payList = new ArrayList<>();
    }

    private void refreshView() {
        getView().refreshPayList(new ArrayList<>(payList), hasCoupon);
    }

    /**
     * Keeps the pay data, then sends the payment: bType 5 through the lost-device charge, every
     * other bType as an order payment with the coupon.
     */
    private void setStartPay(int payBuyType, int payMethod, double amount, String orderNo, String couponId, PayRequest request) {
        payBType = payBuyType;
        payAmount = amount;
        payOrderNo = orderNo;
        // Cleared so a payCallBack for this payment cannot use the previous payment's platform
        // order.
        platformOrder = null;
        // onSuccess switches on this type to decide whether a platform step follows the server
        // answer.
        setPayType(payMethod);
        DialogUtil.getInstance().showLoading(context);
        request.setPayType(payMethod);
        request.setAmount(amount);
        request.setOrderNo(orderNo);
        // Both order-number setters receive the same number.
        request.setOrderno(orderNo);
        if (payBType == 5) {
            addSubscribeUntilStop(model.chargeLoss(request, this));
        } else {
            // Only order payments carry a coupon; a null or empty id is sent as an empty string.
            request.setCouponId(StrUtil.isEmpty(couponId) ? "" : couponId);
            addSubscribeUntilStop(model.payOrder(request, this));
        }
    }

    private void getCielo3DToken(String cardId, VerifyEntity param) {
        DialogUtil.getInstance().showLoading(context);
        // On success the view gets the access token with the card id and verify data to start 3-D
        // Secure; only onError closes the loading dialog here.
        model.getRequestToken("https://mpi.evtavia.com.br/", "YOUR_EVTAVIA_CLIENT_ID", "YOUR_EVTAVIA_CLIENT_SECRET", new BaseApiObserver<TokenRes>() {
            @Override
            public void onError(String code, String msg) {
                Log.e("Tag", "error=" + msg);
                getView().onLoadingFinish();
            }

            @Override
            public void onResult(TokenRes res) {
                if (res != null && res.getAccess_token() != null) {
                    getView().onCielo3DToken(res.getAccess_token(), cardId, param);
                }
            }
        });
    }

    /**
     * Method 9 (new card) and the saved cards: cached ones, else from the wallet (onSuccess).
     */
    private void getLocalCard() {
        // Cached cards are used without a request, and the add-card row (9) goes before them.
        List<BankCardInfo> cardList = DataManager.getInstance().getCardList();
        if (cardList != null && cardList.size() > 0) {
            payList.add(getPayMethod(9, payAmount));
            payList.addAll(parseCardMethod(cardList, payAmount));
        } else {
            DialogUtil.getInstance().showLoading(context);
            // The rows arrive later in onSuccess with the WalletResponse, which also caches the
            // cards.
            addSubscribeUntilDestroy(model.queryWallet(this));
        }
    }

    /**
     * Builds the method list from the config's pay_order_type (Config.PayOrder codes; 6 shows the
     * coupon row), or for a lost device (bType 5) from its pay_report_order_type (Config.PayReportLoss
     * codes). Without a config only the cards are offered.
     */
    public synchronized void loadPayMethod(int bType, double orderMoney) {
        payBType = bType;
        payAmount = orderMoney;
        // Cleared on each call so repeated loads do not duplicate rows.
        payList.clear();
        hasCoupon = false;
        SystemConfig config = DataManager.getInstance().getSystemConfig();
        // Without a config the types are null, so methods stay empty and only cards are offered.
        String types = config == null ? null : bType == 5 ? config.getPay_report_order_type() : config.getPay_order_type();
        List<Integer> methods = StrUtil.isEmpty(types) ? new ArrayList<>() : StrUtil.parseMethod(types);
        if (bType == 5) {
            // Lost-device codes are translated first, so the checks below always compare order
            // codes.
            methods = fromReportLoss(methods);
        }
        if (methods.size() <= 0) {
            getLocalCard();
        } else {
            // Code 6 is only a flag for the coupon row, not a list entry.
            hasCoupon = methods.contains(6);
            // Row order is fixed as wallet, familiar, Alipay, Google, then cards; the order of
            // codes in the config does not change it.
            if (methods.contains(0)) {
                PayMethodEntity wallet = getPayMethod(0, orderMoney);
                // The wallet row takes the last setWalletEnable value, which is false until that
                // method is called.
                wallet.setEnable(walletEnable);
                payList.add(wallet);
            }
            if (methods.contains(3)) {
                payList.add(getPayMethod(3, orderMoney));
            }
            if (methods.contains(1)) {
                payList.add(getPayMethod(1, orderMoney));
            }
            if (methods.contains(5)) {
                payList.add(getPayMethod(5, orderMoney));
            }
            if (methods.contains(7)) {
                // Cards come last; when they must be fetched they are appended later by onSuccess,
                // after this call's refreshView.
                getLocalCard();
            }
        }
        refreshView();
    }

    /**
     * Config.PayReportLoss codes as the Config.PayOrder codes that the list is built from; Apple and
     * PayPal are not offered.
     */
    private static List<Integer> fromReportLoss(List<Integer> codes) {
        // Each pair maps a report-loss code to an order code; codes without a pair are dropped,
        // and the result follows the pair order, not the input order.
        int[][] pairs = {{Config.PayReportLoss.PAY_BANK_CARD, Config.PayOrder.PAY_BANK_CARD},
                {Config.PayReportLoss.PAY_ALIPAY, Config.PayOrder.PAY_ALIPAY},
                {Config.PayReportLoss.PAY_GOOGLE, Config.PayOrder.PAY_GOOGLE},
                {Config.PayReportLoss.PAY_FAMILIAR, Config.PayOrder.PAY_FAMILIAR},
                {Config.PayReportLoss.PAY_WALLET, Config.PayOrder.PAY_WALLET}};
        List<Integer> methods = new ArrayList<>();
        for (int[] pair : pairs) {
            if (codes.contains(pair[0])) {
                methods.add(pair[1]);
            }
        }
        return methods;
    }

    /**
     * The wallet row is usable only when the balance covers the amount due.
     */
    public void setWalletEnable(boolean enable) {
        walletEnable = enable;
        // Only wallet rows (type 0) change; the value is also kept for later rebuilds of the list.
        for (PayMethodEntity entity : payList) {
            if (entity.getType() == 0) {
                entity.setEnable(enable);
            }
        }
        refreshView();
    }

    /**
     * Valid coupons for this order; they are kept in DataManager and their count shown.
     */
    public void loadCouponList(String orderNo) {
        // The answer arrives in onSuccess as a CpListResponse.
        addSubscribeUntilStop(model.findPromoList(orderNo, 0, this));
    }

    /**
     * These four each start with a fresh PayRequest and a fixed pay type: 0 wallet, 3 familiar, 1
     * Alipay, 5 Google.
     */
    public void payWithWallet(int payBuyType, double amount, String orderNo, String couponId) {
        setStartPay(payBuyType, 0, amount, orderNo, couponId, new PayRequest());
    }

    public void payWithFamiliar(int payBuyType, double amount, String orderNo, String couponId) {
        setStartPay(payBuyType, 3, amount, orderNo, couponId, new PayRequest());
    }

    public void payWhitAliPay(int payBuyType, double amount, String orderNo, String couponId) {
        setStartPay(payBuyType, 1, amount, orderNo, couponId, new PayRequest());
    }

    public void payWhitGoogle(int payBuyType, double amount, String orderNo, String couponId) {
        setStartPay(payBuyType, 5, amount, orderNo, couponId, new PayRequest());
    }

    /**
     * Asks the server whether the saved card needs 3-D Secure (Base64 VerifyEntity JSON). A card
     * number longer than 4 characters means it does: a token is fetched for the view. Otherwise
     * the card is charged at once.
     */
    public void getCielo3DVerify(int payBuyType, String cardId, String cardFunding, double amount, String orderNo, String couponId) {
        DialogUtil.getInstance().showLoading(context);
        addSubscribeUntilStop(model.cielo3DVerify(new VerifyRequest(payBuyType, cardId, null, orderNo, amount, couponId),
                new OnResponseListener() {
                    @Override
                    public void onFault(String errorType, int errorCode, String errorMsg) {
                        // Faults go through the presenter's own onFault so the same messages show.
                        OrderPayPresenter.this.onFault(errorType, errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        getView().onLoadingFinish();
                        // Without a verify parameter the flow ends with only the dialog closed.
                        if (result instanceof VerifyResponse && ((VerifyResponse) result).getData().getPayVerifyParam() != null) {
                            try {
                                String info = new String(Base64Util.decode(((VerifyResponse) result).getData().getPayVerifyParam()), StandardCharsets.UTF_8);
                                VerifyEntity entity = GsonUtil.createGson().fromJson(info, VerifyEntity.class);
                                // A card number longer than 4 characters, such as 8 digits, leads
                                // to the token step; 4 characters or fewer, or null, leads to a
                                // direct charge with no new token and no verify parameter.
                                if (entity.getCardNumber() != null && entity.getCardNumber().length() > 4) {
                                    getCielo3DToken(cardId, entity);
                                } else {
                                    payWithCard(payBuyType, amount, orderNo, couponId, null, cardId, cardFunding, null);
                                }
                            } catch (Exception e) {
                                // A decode or JSON error is only logged, and no payment is sent.
                                e.printStackTrace();
                            }
                        }
                    }
                }));
    }

    public void payWithCard(int payBuyType, double amount, String orderNo, String couponId, String newBankToken, String cardId, String cardFunding, String payVerifyParam) {
        // Pay method 8 unless cardFunding contains "unknown" in any case, which gives 7; "credit"
        // gives 8, "Unknown" gives 7, null or empty gives 8.
        int payMethod = StrUtil.isEmpty(cardFunding) || !cardFunding.toLowerCase().contains(CardFunding.Unknown.name().toLowerCase()) ? 8 : 7;
        PayRequest request = new PayRequest();
        // Card payments are always sent in BRL.
        request.setCurrency("BRL");
        request.setBackToken(newBankToken);
        request.setBankCardId(cardId);
        request.setCardType(cardFunding);
        request.setPayVerifyParam(payVerifyParam);
        setStartPay(payBuyType, payMethod, amount, orderNo, couponId, request);
    }

    @Override
    public void payCallBack(int status, String payToken) {
        // Needs the platform order from a PayOrderResponse; the request's type is payBType and its
        // payType is the platform status.
        if (platformOrder != null) {
            PayBackRequest backRequest = new PayBackRequest();
            backRequest.setType(String.valueOf(payBType));
            backRequest.setPayType(String.valueOf(status));
            backRequest.setSourceId(payToken);
            backRequest.setOrderno(platformOrder);
            backRequest.setProductId("");
            DialogUtil.getInstance().showLoading(context);
            addSubscribeUntilStop(model.payCallBack(backRequest, this));
        } else {
            getView().showMsg(context.getString(R.string.error_Alert_PlatformOrder));
        }
    }

    @Override
    public void onFault(String errorType, int errorCode, String errorMsg) {
        getView().onLoadingFinish();
        // 88888 shows the network alert; a null message shows nothing.
        if (errorCode == 88888) {
            getView().showMsg(context.getString(R.string.error_Alert_Network));
        } else if (errorMsg != null) {
            getView().showMsg(errorMsg);
        }
    }

    @Override
    public void onSuccess(Object result) {
        getView().onLoadingFinish();
        if (result instanceof CpListResponse) {
            List<CouponInfo> coupons = ((CpListResponse) result).getData();
            // Coupons are cached in DataManager; a null list counts as zero.
            DataManager.getInstance().setCouponList(coupons);
            getView().setCouponNum(coupons == null ? 0 : coupons.size());
        } else if (result instanceof WalletResponse) {
            WalletInfo wallet = ((WalletResponse) result).getData();
            if (wallet != null) {
                List<BankCardInfo> list = wallet.getList();
                // The add-card row is added even when the wallet has no cards; a null wallet adds
                // nothing and leaves the list unrefreshed.
                payList.add(getPayMethod(9, payAmount));
                if (list != null) {
                    DataManager.getInstance().setCardList(list);
                    payList.addAll(parseCardMethod(list, payAmount));
                }
                refreshView();
            }
        } else if (result instanceof PayBackResponse) {
            // Platform callback accepted: the caller's order number and current amount are shown.
            getView().showSuccessNotify(payOrderNo, payAmount);
        } else {
            // Any other answer is the order payment's.
            if (result instanceof PayOrderResponse && ((PayOrderResponse) result).getData() != null) {
                PayOrderResponse.PayOrder order = ((PayOrderResponse) result).getData();
                platformOrder = order.getOrderno();
                if (order.getMoney() != null) {
                    payAmount = order.getMoney();
                }
            }
            // Alipay (1) and Google (5) need a platform step; wallet, familiar and card payments
            // are finished by the server answer.
            switch (getPayType()) {
                case 1:
                    if (platformOrder != null) {
                        // The amount goes to Alipay as a long built from payAmount times 100;
                        // without a platform order Alipay is not started.
                        payByAliPay(Long.parseLong(StrUtil.parseDecimal(MathUtil.mul(payAmount, 100))), platformOrder);
                    }
                    break;
                case 5:
                    payByGoogle(payAmount);
                    break;
                default:
                    getView().showSuccessNotify(payOrderNo, payAmount);
                    break;
            }
        }
    }
}
