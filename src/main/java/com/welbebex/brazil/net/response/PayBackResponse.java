package com.welbebex.brazil.net.response;

/**
 * Platform payment result reported; only the status matters.
 */
public class PayBackResponse extends BaseResponse {
    private static final long serialVersionUID = -5846573397446688601L;
}
