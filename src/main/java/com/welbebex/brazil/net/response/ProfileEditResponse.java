/*
 * Adds an untyped data payload to the base status fields, so any value can be carried and callers
 * must cast what getData returns.
 */
package com.welbebex.brazil.net.response;

/**
 * 修改个人信息
 */
public class ProfileEditResponse extends BaseResponse {
    private static final long serialVersionUID = -3975104738656174571L;
    /**
     * 结果具体
     */
    private Object      data;


    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // A null payload is written as the text null rather than calling toString on it.
        return "ProfileEditResponse{" +
                super.toString()+
                ";data='" +(data != null ? data.toString():"null")+ '\'' +
                '}';
    }
}
