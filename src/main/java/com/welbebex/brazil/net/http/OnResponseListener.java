package com.welbebex.brazil.net.http;

/**
 * 请求结果回调
 */
public interface OnResponseListener {
    /**
     * 成功返回
     *
     * @param data 返回的数据
     */
    void onSuccess(Object data);

    /**
     * 错误返回
     *
     * @param action 请求的类名
     * @param code 状态码
     * @param msg  消息描述
     */
    void onFault(String action, int code, String msg);
}
