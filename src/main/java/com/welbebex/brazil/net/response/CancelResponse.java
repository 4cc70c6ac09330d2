package com.welbebex.brazil.net.response;

/**
 * Account cancelled; only the status matters.
 */
public class CancelResponse extends BaseResponse {
    private static final long serialVersionUID = 2336155125022328103L;
}
