package com.welbebex.brazil.net.response;

/**
 * Phone or third-party account bound; only the status matters.
 */
public class BindResponse extends BaseResponse {
    private static final long serialVersionUID = 1174254213642850631L;
}
