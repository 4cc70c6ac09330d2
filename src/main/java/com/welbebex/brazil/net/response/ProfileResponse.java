/*
 * This is the typed reply of getProfileInfo; data is null unless the reply includes it.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.UserInfo;

/**
 * Profile of the logged-in user.
 */
public class ProfileResponse extends BaseResponse {
    private static final long serialVersionUID = 5779754579215890967L;

    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
