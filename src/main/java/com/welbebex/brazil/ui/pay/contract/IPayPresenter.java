package com.welbebex.brazil.ui.pay.contract;

import com.welbebex.brazil.net.http.OnResponseListener;

public interface IPayPresenter extends OnResponseListener {
    int getPayType();

    void setPayType(int payType);
    void initPay();//初始化支付工具

    void payCallBack(int resultCode,String msgRs);
    void payByWechat(double amout);
    void payByAliPay(long amout,String orderNO);
    void payByGoogle(double amout);

}
