/*
 * Builds the list of payment options for a top-up screen and runs a payment from order creation to
 * confirmation. A pay entry point (payWhitAliPay, payWhitGoogle or payWithCard) stores the
 * purchase in shared fields, and setStartPay sends the charge request. Replies to requests that
 * pass this presenter as listener arrive in onSuccess or onFault, and onSuccess dispatches on the
 * response class and on getPayType. An external payment later reports through payCallBack, and its
 * PayBackResponse ends in dealPaySuccess. Card payments can first pass through getCielo3DVerify,
 * which either hands a token to the view through getCielo3DToken or calls payWithCard directly.
 */
package com.welbebex.brazil.ui.pay.presenter;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.welbebex.brazil.R;
import com.welbebex.brazil.entity.BankCardInfo;
import com.welbebex.brazil.entity.PayMethodEntity;
import com.welbebex.brazil.entity.SystemConfig;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.entity.WalletInfo;
import com.welbebex.brazil.entity.cielo.TokenRes;
import com.welbebex.brazil.entity.cielo.VerifyEntity;
import com.welbebex.brazil.net.GsonUtil;
import com.welbebex.brazil.net.http.BaseApiObserver;
import com.welbebex.brazil.net.http.OnResponseListener;
import com.welbebex.brazil.net.request.PayBackRequest;
import com.welbebex.brazil.net.request.PayRequest;
import com.welbebex.brazil.net.request.VerifyRequest;
import com.welbebex.brazil.net.response.PayBackResponse;
import com.welbebex.brazil.net.response.PayChargeResponse;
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

public class ReChargePresenter extends PayPresenter<PayViewContract.IRechargeView> {
    private PayModel model;
    /**
     * Chooses the charge call in setStartPay: 6 goes to chargeDeposit, 1 and 2 go to chargeAccount
     * with charge type 0 or 1, and any other value sends no request. It is also sent as the type
     * in payCallBack, and the value 2 marks the user as VIP on success.
     */
    private int payBType = 1;
    /**
     * Amount of the current purchase. Entries built later from the wallet reply also use it, and
     * it is replaced by the server's amount when a pay type 1 order is created.
     */
    private double payAmount = 0;
    private String payGoodId = null;
    /**
     * Order number from the last charge reply for pay type 1 or 5; payCallBack refuses to confirm
     * while it is null.
     */
    private String platformOrder = null;
    private VerifyEntity verifyParams = null;
    /**
     * One list instance is cleared and refilled by loadPayMethod and extended by the wallet reply,
     * so the view can be handed the same list twice for one load.
     */
    private List<PayMethodEntity> payList;
    private UserInfo user;

    public ReChargePresenter(Activity mContext, Handler mHandler) {
        super(mContext, mHandler);
        model = new PayModel();
        // payList is created here because loadPayMethod clears it before anything is added.
        payList = new ArrayList<>();
    }

    /**
     * For buy type 2 the cached user gets VIP type 99 and an expiry of now plus 30 days:
     * 30*24*60*60 = 2,592,000 s, times 1000L gives 2,592,000,000 ms. That product would overflow
     * int, so the long literal keeps it correct.
     */
    private void dealPaySuccess() {
        getView().showSuccessNotify(context.getString(R.string.Pay_Alert_Success));
        if (payBType == 2) {
            UserInfo userInfo = DataManager.getInstance().getUser();
            userInfo.setVipType(99);
            userInfo.setVips(System.currentTimeMillis() + 30 * 24 * 60 * 60 * 1000L);
            DataManager.getInstance().setUser(userInfo);
        }
    }

    /**
     * Fetches an access token for the 3D verification step. On success it keeps the verify params
     * and gives the token to the view. Errors, and an answer without a token, only dismiss the
     * loading dialog.
     */
    private void getCielo3DToken(String cardId, VerifyEntity param) {
        DialogUtil.getInstance().showLoading(context);
        model.getRequestToken("https://mpi.evtavia.com.br/", "YOUR_EVTAVIA_CLIENT_ID", "YOUR_EVTAVIA_CLIENT_SECRET", new BaseApiObserver<TokenRes>() {
            @Override
            public void onError(String code, String msg) {
                Log.e("Tag", "error=" + msg);
                getView().onLoadingFinish();
            }

            @Override
            public void onResult(TokenRes res) {
                if (res != null && res.getAccess_token() != null) {
                    try {
                        verifyParams = param;
                        getView().onCielo3DToken(res.getAccess_token(), cardId, param);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {
                    getView().onLoadingFinish();
                }
            }
        });

    }

    /**
     * With cards cached, entry 9 is added at once, followed by one entry per card. With none
     * cached, the wallet is fetched and onSuccess adds the entries later, after loadPayMethod has
     * already refreshed the view.
     */
    private void getLocalCard() {
        List<BankCardInfo> cardList = DataManager.getInstance().getCardList();
        if (cardList != null && cardList.size() > 0) {
            payList.add(getPayMethod(9, payAmount));
            payList.addAll(parseCardMethod(cardList, payAmount));
        } else {
            getUserAccount();
        }
    }

    /**
     * Fills only the fields that depend on payBType; the caller sets the request's pay type and
     * amount. The charge reply is delivered to this presenter's onSuccess.
     */
    private void setStartPay(PayRequest request) {
        switch (payBType) {
            case 6:
                addSubscribeUntilStop(model.chargeDeposit(request, this));
                break;
            case 1:
                request.setChargeType(0);
                addSubscribeUntilStop(model.chargeAccount(request, this));
                break;
            case 2:
                request.setChargeType(1);
                request.setProductId(StrUtil.isEmpty(payGoodId) ? "" : payGoodId);
                addSubscribeUntilStop(model.chargeAccount(request, this));
                break;
            default:
                break;
        }
    }

    /**
     * method.getAmount() goes through Double.parseDouble, so a null or non-numeric amount throws
     * before any request. The payMethod argument later becomes payWithCard's buy type, not its pay
     * type.
     */
    public void checkCardPayment(int payMethod, String payGood, PayMethodEntity method) {
        getCielo3DVerify(payMethod, method.getCardId(), method.getCardFunding(), Double.parseDouble(method.getAmount()), payGood);
    }

    /**
     * Asks the server for verify data for the card. The reply's payVerifyParam is Base64 text that
     * decodes to UTF-8 JSON, which is read into a VerifyEntity.
     */
    public void getCielo3DVerify(int payMethod, String cardId, String cardFunding, double payAmount, String payGood) {
        DialogUtil.getInstance().showLoading(context);
        addSubscribeUntilStop(model.cielo3DVerify(new VerifyRequest(payMethod, cardId, null, payAmount),
                new OnResponseListener() {
                    @Override
                    public void onFault(String errorType, int errorCode, String errorMsg) {
                        getView().onLoadingFinish();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        getView().onLoadingFinish();
                        if (result instanceof VerifyResponse) {
                            VerifyResponse response = (VerifyResponse) result;
                            // If the reply has no payVerifyParam, or the param fails to decode or
                            // parse, nothing more happens beyond the loading dialog dismissed
                            // above.
                            if (response.getData().getPayVerifyParam() != null) {
                                try {
                                    String info = new String(Base64Util.decode(response.getData().getPayVerifyParam()), StandardCharsets.UTF_8);
                                    Gson gson = GsonUtil.createGson();
                                    VerifyEntity entity = gson.fromJson(info, VerifyEntity.class);
                                    // A card number longer than four characters takes the token
                                    // route, where the view continues the 3D step. Four or fewer
                                    // characters, for example "1234", pay at once with no token,
                                    // holder, email or verify param.
                                    if (entity.getCardNumber().length() > 4) {
                                        getCielo3DToken(cardId, entity);
                                    } else {
                                        payWithCard(payMethod, payAmount, payGood, null, cardId, cardFunding, null, null, null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * The wallet reply is handled in onSuccess, which adds the card entries and caches the card
     * list.
     */
    public void getUserAccount() {
        DialogUtil.getInstance().showLoading(context);
        addSubscribeUntilDestroy(model.queryWallet(this));
    }

    /**
     * Reads the server's allowed-method codes: 1 adds entry 1, 2 adds entry 5, and 0 adds the card
     * entries. For example, codes [2, 0] give entry 5, then entry 9 and the cards. With no config,
     * no type string or no parsed codes, only the card entries are used.
     */
    public synchronized void loadPayMethod(double payAmount) {
        this.payAmount = payAmount;
        payList.clear();
        SystemConfig config = DataManager.getInstance().getSystemConfig();
        if (config == null || config.getPay_charge_order_type() == null) {
            getLocalCard();
        } else {
            String payMethodConfig = config.getPay_charge_order_type();
            List<Integer> methods = StrUtil.parseMethod(payMethodConfig);
            if (StrUtil.isEmpty(payMethodConfig) || methods.size() <= 0) {
                getLocalCard();
            } else {
                if (methods.contains(1)) {
                    payList.add(getPayMethod(1, payAmount));
                }
                if (methods.contains(2)) {
                    payList.add(getPayMethod(5, payAmount));
                }
                if (methods.contains(0)) {
                    getLocalCard();
                }
            }
        }
        // This refresh can run before a wallet fetch started by getLocalCard returns. The list
        // then grows and is refreshed again from onSuccess.
        getView().refreshPayList(payList);
    }

    @Override
    public void onFault(String errorType, int errorCode, String errorMsg) {
        getView().onLoadingFinish();
        // Code 88888 shows the generic network message. Any other code shows the server's text,
        // and a null message shows nothing.
        if (errorCode == 88888) {
            getView().showMsg(context.getString(R.string.error_Alert_Network));
        } else if (errorMsg != null) {
            getView().showMsg(errorMsg);
        }
    }

    @Override
    public void onSuccess(Object result) {
        getView().onLoadingFinish();
        if (result instanceof WalletResponse) {
            WalletInfo wallet = ((WalletResponse) result).getData();
            if (wallet != null) {
                List<BankCardInfo> list = wallet.getList();
                // Entry 9 is added whether or not the wallet has cards, but only a non-empty list
                // replaces the cached cards.
                if (list != null && list.size() > 0) {
                    DataManager.getInstance().setCardList(list);
                    payList.add(getPayMethod(9, payAmount));
                    payList.addAll(parseCardMethod(list, payAmount));
                } else {
                    payList.add(getPayMethod(9, payAmount));
                }
                getView().refreshPayList(payList);
            }
        } else if (result instanceof PayBackResponse) {
            dealPaySuccess();
        } else if (result instanceof PayChargeResponse) {
            PayChargeResponse res = (PayChargeResponse) result;
            // Dispatches on the pay type set by the entry point. Types 1 and 5 hand over to an
            // external payment, while card types 7 and 8 fall to default and count as paid as soon
            // as the order is created.
            switch (getPayType()) {
                case 1:
                    platformOrder = res.getData().getOrderno();
                    // The server amount is scaled by 100 to a whole count, so 12.5 becomes 1250.0,
                    // which has to reach Long.parseLong as integer text. A null amount starts no
                    // payment.
                    if (res.getData().getAmount() != null) {
                        payAmount = res.getData().getAmount().doubleValue();
                        double payPrice = MathUtil.mul(payAmount, 100);
                        payByAliPay(Long.parseLong(StrUtil.parseDecimal(payPrice)), platformOrder);

                    }
                    break;
                case 5:
                    platformOrder = res.getData().getOrderno();
                    // Uses the amount stored by payWhitGoogle, not an amount from the server.
                    payByGoogle(payAmount);
                    break;
                default:
                    dealPaySuccess();
                    break;
            }
        }
    }

    /**
     * The fields and pay type are set before the request because onSuccess reads them when the
     * charge reply arrives.
     */
    public void payWhitAliPay(int payBuyType, double payBuyPrice, String payBuyGoodId) {
        payBType = payBuyType;
        payAmount = payBuyPrice;
        payGoodId = payBuyGoodId;
        setPayType(1);
        DialogUtil.getInstance().showLoading(context);
        PayRequest request = new PayRequest();
        request.setPayType(1);
        request.setAmount(payAmount);
        setStartPay(request);
    }

    /**
     * Same flow as payWhitAliPay, with pay type 5.
     */
    public void payWhitGoogle(int payBuyType, double payBuyPrice, String payBuyGoodId) {
        payBType = payBuyType;
        payAmount = payBuyPrice;
        payGoodId = payBuyGoodId;
        setPayType(5);
        DialogUtil.getInstance().showLoading(context);
        PayRequest request = new PayRequest();
        request.setPayType(5);
        request.setAmount(payAmount);
        setStartPay(request);
    }

    public void payWithCard(int payBuyType, double payAmount, String payBuyGoodsId, String newBankToken, String bankCardId, String cardFunding, String payVerifyParam, String cardHolder, String email) {
        this.payBType = payBuyType;
        this.payAmount = payAmount;
        this.payGoodId = payBuyGoodsId;
        int payMethod;
        // A funding string that contains CardFunding.Unknown's name in any letter case, such as
        // "UNKNOWN", selects pay type 7. A null or empty funding string, or any other value,
        // selects 8.
        if (!StrUtil.isEmpty(cardFunding) && cardFunding.toLowerCase().contains(CardFunding.Unknown.name().toLowerCase())) {
            payMethod = 7;
        } else {
            payMethod = 8;
        }
        setPayType(payMethod);
        DialogUtil.getInstance().showLoading(context);
        PayRequest request = new PayRequest();
        request.setPayType(payMethod);
        request.setCurrency("BRL");
        request.setAmount(payAmount);
        // Null token, card id, verify param, holder or email values are set as given. The
        // direct-pay branch of getCielo3DVerify passes null for all of them except the card id.
        request.setBackToken(newBankToken);
        request.setBankCardId(bankCardId);
        request.setPayVerifyParam(payVerifyParam);
        request.setCardHolder(cardHolder);
        request.setEmail(email);
        setStartPay(request);
    }

    /**
     * Confirms an external payment. The status is sent as the pay type and the token as the source
     * id, together with the buy type and order number from the earlier charge. A null
     * platformOrder, as before any pay type 1 or 5 charge has succeeded, only shows an error
     * message.
     */
    @Override
    public void payCallBack(int status, String payToken) {
        if (platformOrder != null) {
            PayBackRequest backRequest = new PayBackRequest();
            backRequest.setType(String.valueOf(payBType));
            backRequest.setPayType(String.valueOf(status));
            backRequest.setSourceId(payToken);
            backRequest.setOrderno(platformOrder);
            backRequest.setProductId(StrUtil.isEmpty(payGoodId) ? "" : payGoodId);
            DialogUtil.getInstance().showLoading(context);
            addSubscribeUntilStop(model.payCallBack(backRequest, this));
        } else {
            getView().showMsg(context.getString(R.string.error_Alert_PlatformOrder));
        }
    }

}
