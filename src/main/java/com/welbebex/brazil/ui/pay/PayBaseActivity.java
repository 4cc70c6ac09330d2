/*
 * Base for payment screens that turns payment outcomes into IPayResultListener callbacks through a
 * Handler. Outcomes arrive as Messages: what 97 carries a Boolean init flag, 81 carries a map of
 * result strings, and 98 carries a state code in arg1 with text in obj. PayHandler reads each
 * message and calls the listener, or, for 97, stores the flag and calls the subclass's initFinish.
 * handResultGoogle posts to mHandler, so mHandler must be non-null before that call. onDestroy
 * discards pending messages and clears the handler.
 */
package com.welbebex.brazil.ui.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.ui.pay.contract.IPayResultListener;
import com.welbebex.brazil.ui.pay.presenter.PayPresenter;
import com.welbebex.brazil.util.StrUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 支付页面基类
 *
 * @param <P> presenter
 */
public abstract class PayBaseActivity<P extends PayPresenter> extends BaseActivity<P> {

    protected PayHandler mHandler;
    protected boolean googleEnable = true;

    // 处理支付结果
    private void handResultGoogle(int resultState, String msg) {
        // Code 98 routes to the handler's third branch, where arg1 picks the outcome: 0 means
        // success, 1 means cancel, and any other value means failure.
        Message message = new Message();
        message.what = 98;
        message.arg1 = resultState;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    /**
     * Reached only through message 97; the flag is stored before initFinish so that the subclass
     * sees the new value.
     */
    private void setGoogleInit(boolean googleEnable) {
        this.googleEnable = googleEnable;
        initFinish();
    }

    /*--------------------Activity生命周期---------------------*/
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*---------------------抽象方法------------------------*/

    abstract void initFinish();

    abstract PayHandler initHandler();

    /**
     * Declared static and given a WeakReference so that queued messages do not keep a destroyed
     * activity alive.
     */
    static class PayHandler extends Handler {
        private WeakReference<PayBaseActivity> payActivity = null;
        private IPayResultListener resultListener = null;

        public PayHandler(PayBaseActivity activity, IPayResultListener resultListener) {
            payActivity = new WeakReference<>(activity);
            this.resultListener = resultListener;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int payType;
            String result;
            switch (msg.what) {
                case 97:
                    // obj must be a Boolean here; a null value fails on unboxing and any other
                    // type fails on the cast.
                    boolean resultState = (boolean) msg.obj;
                    payActivity.get().setGoogleInit(resultState);
                    break;
                case 81:
                    // Reads the keys "result", "resultStatus" and "sourceId" from the map carried
                    // in obj.
                    Map<String, String> params = (Map<String, String>) msg.obj;
                    String resultInfo = params.get("result");
                    String resultStatus = params.get("resultStatus");
                    // Only status "9000" counts as success, and an empty sourceId then produces no
                    // callback at all.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        String out_trade_no = params.get("sourceId");
                        if (resultListener != null && !StrUtil.isEmpty(out_trade_no)) {
                            resultListener.onPlatFormSuccess(1, out_trade_no);
                        }
                    } else {
                        if (resultListener != null) {
                            // The failure text comes from handleResult and is null for any status
                            // code it does not list.
                            resultListener.onPlatFormFailed(handleResult(1, resultStatus));
                        }
                    }
                    break;
                case 98:
                    payType = msg.arg1;
                    result = (String) msg.obj;
                    // Empty text suppresses every outcome, including cancel. For example, arg1=1
                    // with obj "" calls nothing.
                    if (resultListener != null && !StrUtil.isEmpty(result)) {
                        switch (payType) {
                            case 0: // 支付成功
                                // Success on this path is reported with pay type 5, while the map
                                // path above reports type 1.
                                resultListener.onPlatFormSuccess(5, result);
                                break;
                            case 1: // 支付取消
                                resultListener.onPlatFormCancel();
                                break;
                            default: // 支付失败
                                resultListener.onPlatFormFailed(result);
                                break;
                        }
                    }
                    break;
            }
        }

        /**
         * Maps five known status codes to localized strings through the activity and returns null
         * for any other code. A null resultCode throws NullPointerException from the String
         * switch.
         */
        public String handleResult(int payType, String resultCode) {
            switch (resultCode) {
                case "8000":
                    return payActivity.get().getString(R.string.text_pay_alipay_8000);
                case "4000":
                    return payActivity.get().getString(R.string.text_pay_alipay_4000);
                case "5000":
                    return payActivity.get().getString(R.string.text_pay_alipay_5000);
                case "6001":
                    return payActivity.get().getString(R.string.text_pay_alipay_6001);
                case "6002":
                    return payActivity.get().getString(R.string.text_pay_alipay_6002);
            }
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending callback and message, so nothing is handled after
            // the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
