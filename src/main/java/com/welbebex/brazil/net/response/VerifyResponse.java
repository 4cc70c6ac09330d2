/*
 * Carries the base status fields plus a VerifyResult holding one payment verification parameter
 * string. The result starts as null.
 */
package com.welbebex.brazil.net.response;

public class VerifyResponse extends BaseResponse{

    private VerifyResult data = null;

    /**
     * A static nested class, so it can be created without an enclosing VerifyResponse.
     */
    public static class VerifyResult {
        private String payVerifyParam;

        public String getPayVerifyParam() {
            return payVerifyParam;
        }

        public void setPayVerifyParam(String payVerifyParam) {
            this.payVerifyParam = payVerifyParam;
        }
    }

    public VerifyResult getData() {
        return data;
    }

    public void setData(VerifyResult data) {
        this.data = data;
    }

}
