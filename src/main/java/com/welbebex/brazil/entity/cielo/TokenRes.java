package com.welbebex.brazil.entity.cielo;

/**
 * Answer of the 3-D Secure access-token request.
 */
public class TokenRes {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
