/*
 * Consumes a parsed server response and routes it to an OnResponseListener by its status field:
 * 600000 is success, and every other status goes to onFault with a code and message chosen per
 * case. Some statuses and response classes are remapped, and status 600017 also posts a BusMain
 * Login_Out event on EventBus. Any exception raised while routing, including a failed cast, is
 * printed and swallowed, so the listener then hears nothing.
 */
package com.welbebex.brazil.net.http;

import android.content.Context;
import android.util.Log;

import com.welbebex.brazil.Config;
import com.welbebex.brazil.entity.BillRuleInfo;
import com.welbebex.brazil.entity.BusMain;
import com.welbebex.brazil.entity.OrderState;
import com.welbebex.brazil.net.GsonUtil;
import com.welbebex.brazil.net.response.BaseResponse;
import com.welbebex.brazil.net.response.RentPollStateResponse;
import com.welbebex.brazil.net.response.RentRuleResponse;
import com.welbebex.brazil.net.response.RentStateResponse;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class OnConsumerDis<T extends BaseResponse> implements Consumer<T> {

    private Context mContext;

    /**
     * 请求结果
     */
    private OnResponseListener resultListener;

    public OnConsumerDis(OnResponseListener resultListener) {
        this.resultListener = resultListener;
    }

    public OnConsumerDis(Context mContext,OnResponseListener resultListener) {
        this.mContext = mContext;
        this.resultListener = resultListener;
    }

    @Override
    public void accept(T baseResponse) throws Exception {
        try {
            Log.i("result" ,"accept: "+baseResponse.toString());
            int status = baseResponse.getStatus();
            if (status == 600000) {
                resultListener.onSuccess(baseResponse);
            }else if (status == 600512){
                // Assumes a 600512 reply is a RentRuleResponse; the rule data is sent to onFault
                // as JSON in the action slot, with the status and server message.
                RentRuleResponse ruleResponse = (RentRuleResponse) baseResponse;
                BillRuleInfo ruleInfo = ruleResponse.getData();
                String resmsg = baseResponse.getResmsg();
                resultListener.onFault(GsonUtil.createGson().toJson(ruleInfo), status, resmsg);
            }else {
                String resmsg = baseResponse.getResmsg();
                // Checked before the class tests, so a RentStateResponse with 600017 reports code
                // 99, not 101; EventBus subscribers get the event before the listener is told.
                if (status == 600017) {
                    EventBus.getDefault().post(new BusMain(Config.BusEventType.Login_Out));
                    resultListener.onFault(baseResponse.getClass().getSimpleName() , 99 , resmsg);
                }else if (baseResponse.getClass().getSimpleName().equals(RentStateResponse.class.getSimpleName())){
                    RentStateResponse stateResponse = (RentStateResponse) baseResponse;
                    OrderState data = stateResponse.getData();
                    if (data!=null && data.getIsTwo()==1){
                        resultListener.onFault( baseResponse.getClass().getSimpleName(),101 , data.getOrderno());
                    }else {
                        resultListener.onFault(baseResponse.getClass().getSimpleName() , status , resmsg);
                    }
                }else if (baseResponse.getClass().getSimpleName().equals(RentPollStateResponse.class.getSimpleName())){
                    RentPollStateResponse stateResponse = (RentPollStateResponse) baseResponse;
                    OrderState data = stateResponse.getData();
                    if (data!=null && data.getIsTwo()==1){
                        resultListener.onFault( baseResponse.getClass().getSimpleName(),101  , data.getOrderno());
                    }else {
                        resultListener.onFault( baseResponse.getClass().getSimpleName(),status  , resmsg);
                    }
                }else {
                    resultListener.onFault(baseResponse.getClass().getSimpleName() , status , resmsg);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
