/*
 * Contract for a presenter that keeps a pay type, sets up pay tools, starts wallet or store
 * payments and receives network responses.
 */
package com.welbebex.brazil.ui.pay.contract;

import com.welbebex.brazil.net.http.OnResponseListener;

public interface IPayPresenter extends OnResponseListener {
    int getPayType();

    void setPayType(int payType);
    void initPay();//初始化支付工具

    void payCallBack(int payType,String payToken);
    void payByWechat(double amount);
    void payByAliPay(long amount,String orderNo);
    void payByGoogle(double amount);

}
