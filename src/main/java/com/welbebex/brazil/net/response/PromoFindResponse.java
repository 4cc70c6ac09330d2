package com.welbebex.brazil.net.response;

/**
 * The user has a new promotion; only the status matters.
 */
public class PromoFindResponse extends BaseResponse {
    private static final long serialVersionUID = -5635410172908460911L;
}
