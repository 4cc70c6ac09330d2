package com.welbebex.brazil.net.response;

/**
 * Result of a plain operation; data is untyped, as in BaseTestResponse.
 */
public class GlobalResponse extends BaseResponse {
    private static final long serialVersionUID = 4636224164174861313L;

    private Object data;

    public Object getData() {
        return data;
    }
}
