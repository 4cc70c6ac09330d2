package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.UserInfo;

/**
 * Phone bound to a third-party login: the logged-in user with its token.
 */
public class BindPhoneResponse extends BaseResponse {
    private static final long serialVersionUID = -4857616514352718014L;

    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
