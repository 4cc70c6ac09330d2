/*
 * Reports a failed request stream to an OnResponseListener, naming the exception class as the
 * action, such as "UnknownHostException", with an empty message; the exception's own message is
 * only written to the log.
 */
package com.welbebex.brazil.net.http;

import android.util.Log;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public class OnConsumerThrowable implements Consumer<Throwable> {

    /**
     * 请求结果
     */
    private OnResponseListener resultListener;

    public OnConsumerThrowable(OnResponseListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        try {
            // Each error is reported once, as the network fault 88888.
            // A timeout falls through to the last branch.
            if (throwable instanceof ConnectException) {
                resultListener.onFault(throwable.getClass().getSimpleName() , 88888, "");
            }else if (throwable instanceof SSLHandshakeException) {
                resultListener.onFault(throwable.getClass().getSimpleName() , 88888, "");
            }else if (throwable instanceof HttpException) {
                // The HTTP status is read but only picks among branches that send the same report,
                // so a 404 and a 500 reach the listener identically.
                int statusCode = ((HttpException) throwable).code();
                if(statusCode == 504) {
                    resultListener.onFault(throwable.getClass().getSimpleName() , 88888, "");
                }else if(statusCode == 404) {
                    resultListener.onFault(throwable.getClass().getSimpleName() , 88888, "");
                }else {
                    resultListener.onFault(throwable.getClass().getSimpleName() , 88888, "");
                }
            }else if(throwable instanceof UnknownHostException) {
                resultListener.onFault(throwable.getClass().getSimpleName() , 88888, "");
            }else {
                resultListener.onFault(throwable.getClass().getSimpleName() , 88888, "");
            }
        } catch (Exception e) {
            // An exception thrown by the listener stops here instead of reaching RxJava.
            e.printStackTrace();
        }finally {
            // Runs whether or not the listener threw; a null message prints as "error:null".
            Log.e("Response" , "error:"+ throwable.getMessage());
        }
    }
}
