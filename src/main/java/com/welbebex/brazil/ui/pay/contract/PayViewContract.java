/*
 * Groups the presenter and view contracts used by card payment screens. The add-pay presenter also
 * acts as the network response listener for its own requests. Its view gets the 3D-verification
 * token, the payment result and a success notice, and reports a checked state. The recharge and
 * order-pay views share the token callback and take a list of pay methods. The order-pay view also
 * gets a coupon count and the amount paid.
 */
package com.welbebex.brazil.ui.pay.contract;

import com.welbebex.brazil.entity.PayMethodEntity;
import com.welbebex.brazil.entity.cielo.VerifyEntity;
import com.welbebex.brazil.net.http.OnResponseListener;
import com.welbebex.brazil.net.request.CardAddRequest;

import java.util.List;

public class PayViewContract {
    public interface IAddPayPresenter extends OnResponseListener {
        void onBindPaySuccess();

        void payWithCreditCard(int payType, double amount, String orderNo, String contentData, String cardToken, String cardType, String payVerifyInfo);

        void getCielo3DVerify(int payType, String cardToken, double payAmount, String payOrderNo, String payContentData);

        void bindCard(CardAddRequest request);
    }

    public interface IAddPayView extends IPayView {
        void onPaymentResult();

        void onCielo3DToken(String token, String cardToken, VerifyEntity objData);

        void showSuccessNotify(String msg);

        /**
         * Read by the presenter on failure to decide whether certain statuses still count as a
         * finished payment.
         */
        boolean getIsChecked();
    }

    public interface IRechargeView extends IPayView {


        void refreshPayList(List<PayMethodEntity> list);

        void onCielo3DToken(String token, String cardToken, VerifyEntity objData);

        void showSuccessNotify(String msg);
    }

    public interface IOrderPayView extends IPayView {
        void refreshPayList(List<PayMethodEntity> list, boolean isAllListEmpty);

        void onCielo3DToken(String token, String cardToken, VerifyEntity objData);

        void showSuccessNotify(String msg, double amount);

        void setCouponNum(int size);
    }
}
