package com.welbebex.brazil.net.response;

/**
 * Verification code sent; only the status matters.
 */
public class CodeResponse extends BaseResponse {
    private static final long serialVersionUID = 1999597913821265140L;
}
