/*
 * Carries the base status fields plus the UserInfo returned at login. The UserInfo is null until
 * set.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.UserInfo;

/**
 * 登录返回
 */
public class LoginResponse extends BaseResponse {
    private static final long serialVersionUID = 2718150130963801976L;
    /**
     * 用户信息
     */
    private UserInfo          data;


    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Writes null for an absent UserInfo instead of calling its toString.
        return "LoginResponse{" +
                super.toString()+
                ";data=" + (data == null?"null":data.toString()) +
                '}';
    }
}
