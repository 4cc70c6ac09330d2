/*
 * Callback for a payment platform's success, failure or cancel outcome.
 */
package com.welbebex.brazil.ui.pay.contract;

public interface IPayResultListener {
    void onPlatFormSuccess(int type,String msg);

    void onPlatFormFailed(String msg);

    void onPlatFormCancel();
}
