package com.welbebex.brazil.net.response;

/**
 * Lost power bank may be reported; only the status matters.
 */
public class CheckLostResponse extends BaseResponse {
    private static final long serialVersionUID = 1475372328466063882L;
}
