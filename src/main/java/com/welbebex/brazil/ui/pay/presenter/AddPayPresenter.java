/*
 * Drives card payment, card binding and 3D verification for one payment view. getCielo3DVerify
 * stores the pay type, amount, order and content, then asks the server for a verification
 * parameter. It Base64-decodes that parameter as UTF-8 JSON into a VerifyEntity, fetches an access
 * token and hands both to the view. payWithCreditCard builds a PayRequest, and setStartPay sends
 * it to an endpoint chosen by the stored pay type. Replies come back to this presenter's onSuccess
 * and onFault. payWithCreditCard never sets the pay type itself, so getCielo3DVerify must run
 * first or the default of 1 is used.
 */
package com.welbebex.brazil.ui.pay.presenter;

import android.app.Activity;
import android.util.Log;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.entity.cielo.TokenRes;
import com.welbebex.brazil.entity.cielo.VerifyEntity;
import com.welbebex.brazil.net.GsonUtil;
import com.welbebex.brazil.net.http.BaseApiObserver;
import com.welbebex.brazil.net.http.OnResponseListener;
import com.welbebex.brazil.net.request.CardAddRequest;
import com.welbebex.brazil.net.request.PayRequest;
import com.welbebex.brazil.net.request.VerifyRequest;
import com.welbebex.brazil.net.response.CardAddResponse;
import com.welbebex.brazil.net.response.PayOrderResponse;
import com.welbebex.brazil.net.response.VerifyResponse;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.pay.PayModel;
import com.welbebex.brazil.ui.pay.PaySuccessActivity;
import com.welbebex.brazil.ui.pay.contract.PayViewContract;
import com.welbebex.brazil.util.Base64Util;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.stripe.android.model.CardFunding;

import java.nio.charset.StandardCharsets;

public class AddPayPresenter extends BaseMvpPresenter<PayViewContract.IAddPayView> implements PayViewContract.IAddPayPresenter {
    private PayModel model = null;
    private Activity mContext;
    /**
     * Set only by getCielo3DVerify and read by setStartPay, onFault and onBindPaySuccess. Values 1
     * and 2 mean wallet charges that end on the main screen.
     */
    private int payBType = 1;
    private String payOrderNo = "";
    private double payAmount = 0f;
    private String payContentData = null;
    private boolean isBindCard = false;

    /**
     * Filled only from a PayOrderResponse in onSuccess, and used by onBindPaySuccess for the
     * success screen.
     */
    private String orderNoSave = "";
    private double amountSave = 0f;

    public AddPayPresenter(Activity context) {
        this.mContext = context;
        this.model = new PayModel();
    }

    /**
     * On success the token goes to the view with the loading dialog still open. Without a token,
     * or on error, the dialog is closed. Errors are shown with an "AT-" prefix, and exceptions
     * thrown by the view callback are only printed.
     */
    private void getCielo3DToken(String cardToken, VerifyEntity entity) {
        DialogUtil.getInstance().showLoading(mContext);
        model.getRequestToken(
                "https://mpi.evtavia.com.br/",
                "YOUR_MERCHANT_ID",
                "YOUR_MERCHANT_KEY",
                new BaseApiObserver<TokenRes>() {
                    @Override
                    public void onError(String code, String msg) {
                        Log.e("Tag", "error=" + msg);
                        getView().onLoadingFinish();
                        if (msg != null) {
                            getView().showMsg(String.format("AT-%1$s", msg));
                        }
                    }

                    @Override
                    public void onResult(TokenRes response) {
                        if (response != null && response.getAccess_token() != null) {
                            try {
                                getView().onCielo3DToken(response.getAccess_token(), cardToken, entity);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            getView().onLoadingFinish();
                        }
                    }
                });
    }

    /**
     * Routes the request by payBType. For example, 1 sets charge type 0 and 2 sets charge type 1
     * with payContentData as product id, both calling chargeAccount. 6 goes to deposit, 5 to loss,
     * and 3 sends payContentData as coupon id to payOrder. Any other value sends nothing.
     */
    private void setStartPay(PayRequest request) {
        Log.i("PayRequestSetStartPay", request.toString());
        switch (payBType) {
            case 1:
                request.setChargeType(0);
                addSubscribeUntilStop(model.chargeAccount(request, this));
                break;

            case 2:
                request.setChargeType(1);
                request.setProductId(StrUtil.isEmpty(payContentData) ? "" : payContentData);
                addSubscribeUntilStop(model.chargeAccount(request, this));
                break;

            case 6:
                addSubscribeUntilStop(model.chargeDeposit(request, this));
                break;

            case 5:
                addSubscribeUntilStop(model.chargeLoss(request, this));
                break;

            case 3:
                request.setCouponId(StrUtil.isEmpty(payContentData) ? "" : payContentData);
                addSubscribeUntilStop(model.payOrder(request, this));
                break;
        }
    }

    @Override
    public void bindCard(CardAddRequest request) {
        // Cleared first so a failed add shows no success notice.
        isBindCard = false;
        DialogUtil.getInstance().showLoading(mContext);
        model.addBankCard(request, new OnResponseListener() {
            @Override
            public void onFault(String code, int status, String msg) {
                getView().onLoadingFinish();
                if (msg != null) {
                    getView().showMsg(msg);
                }
                if (status == 88888) {
                    getView().showMsg(mContext.getString(R.string.error_Alert_Network));
                }

                // A failed add still moves on, because onBindPaySuccess navigates with isBindCard
                // false.
                onBindPaySuccess();
            }

            @Override
            public void onSuccess(Object response) {
                getView().onLoadingFinish();
                if (response instanceof CardAddResponse) {
                    isBindCard = true;

                    onBindPaySuccess();
                }
            }
        });
    }

    @Override
    public void getCielo3DVerify(int payType, String cardToken, double payAmount, String payOrderNo, String payContentData) {
        // These values must be kept because the later payWithCreditCard call and onFault read
        // them.
        payBType = payType;
        this.payAmount = payAmount;
        this.payOrderNo = payOrderNo;
        this.payContentData = payContentData;

        DialogUtil.getInstance().showLoading(mContext);
        VerifyRequest param = new VerifyRequest(payType, null, cardToken, payOrderNo, payAmount, payContentData);
        addSubscribeUntilStop(model.cielo3DVerify(param, new OnResponseListener() {
            @Override
            public void onFault(String code, int status, String msg) {
                getView().onLoadingFinish();
                getView().showMsg(msg);
            }

            @Override
            public void onSuccess(Object response) {
                // The dialog closes here and getCielo3DToken reopens it. If decoding or JSON
                // parsing fails, the error is only printed and the flow stops.
                getView().onLoadingFinish();
                if (response instanceof VerifyResponse) {
                    VerifyResponse verifyResponse = (VerifyResponse) response;
                    if (verifyResponse.getData().getPayVerifyParam() != null) {
                        String cielo3DInfo = null;
                        try {
                            cielo3DInfo = new String(Base64Util.decode(verifyResponse.getData().getPayVerifyParam()), StandardCharsets.UTF_8);
                            Log.i("TAG", "---Cielo info=" + cielo3DInfo);

                            VerifyEntity entity = GsonUtil.createGson().fromJson(cielo3DInfo, VerifyEntity.class);
                            getCielo3DToken(cardToken, entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }));
    }

    @Override
    public void onBindPaySuccess() {
        if (isBindCard) {
            getView().showSuccessNotify(mContext.getString(R.string.WalletAddCard_Alert_Success));
        }

        // Wallet types 1 and 2 set the stored user's vipType to 99 before opening the main screen.
        // Other types open the success screen with the order saved in onSuccess.
        if (payBType == 2 || payBType == 1) {
            UserInfo userInfo = DataManager.getInstance().getUser();
            userInfo.setVipType(99);
            DataManager.getInstance().setUser(userInfo);

            MainActivity.startAction(mContext);
        } else {

            PaySuccessActivity.startAction(mContext, orderNoSave, true, amountSave);
        }
    }

    @Override
    public void onFault(String code, int status, String msg) {
        getView().onLoadingFinish();
        // If the view is checked and the status is one of these three, the payment is handled like
        // a success. That branch uses payOrderNo and payAmount from getCielo3DVerify, not the
        // saved fields. The message is still shown afterwards.
        if (getView().getIsChecked() && (status == 600401
                || status == 600402
                || status == 600016
        )) {
            if (payBType == 2 || payBType == 1) {
                UserInfo userInfo = DataManager.getInstance().getUser();
                userInfo.setVipType(99);
                DataManager.getInstance().setUser(userInfo);

                MainActivity.startAction(mContext);
            } else {
                PaySuccessActivity.startAction(mContext, payOrderNo, true, payAmount);
            }
        } else if (status == 600037) {
            MainActivity.startAction(mContext);
        }

        if (msg != null) {
            getView().showMsg(msg);
        }
        // Status 88888 adds the network error text after any server message.
        if (status == 88888) {
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        }
    }

    @Override
    public void onSuccess(Object response) {
        getView().onLoadingFinish();
        // Only an order-payment reply updates the saved order number and amount. The view's
        // onPaymentResult runs for every success.
        if (response instanceof PayOrderResponse) {
            PayOrderResponse payOrderResponse = (PayOrderResponse) response;
            if (payOrderResponse.getData() != null) {
                orderNoSave = payOrderResponse.getData().getOrderno();
                amountSave = payOrderResponse.getData().getMoney();
            }
        }

        getView().onPaymentResult();
    }

    @Override
    public void payWithCreditCard(int payType, double amount, String orderNo, String contentData, String cardToken, String cardType, String info) {
        DialogUtil.getInstance().showLoading(mContext);

        PayRequest request = new PayRequest();
        // Pay type is 7 only when cardType contains "unknown", ignoring case. For example,
        // "UNKNOWN" gives 7, while "Credit" or an empty value gives 8.
        request.setPayType(StrUtil.isEmpty(cardType) || !cardType.toLowerCase().contains(CardFunding.Unknown.name().toLowerCase()) ? 8 : 7);
        request.setAmount(amount);
        request.setOrderno(orderNo);
        // Both order-number fields get the same value.
        request.setOrderNo(orderNo);
        request.setBackToken(cardToken);
        request.setBankCardId("");
        request.setCardType(cardType);
        request.setCurrency("BRL");
        request.setWhetherBindCard(false);

        request.setPayVerifyParam(info);

        // Dispatch uses the payBType stored by getCielo3DVerify, not the payType argument.
        setStartPay(request);
    }
}
