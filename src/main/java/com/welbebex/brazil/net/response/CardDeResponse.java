package com.welbebex.brazil.net.response;

/**
 * Bank card removed; only the status matters.
 */
public class CardDeResponse extends BaseResponse {
    private static final long serialVersionUID = 7322742387789011623L;
}
