package com.welbebex.brazil.entity.cielo;

/**
 * Body of the 3-D Secure access-token request. The field names are the JSON keys of that API.
 */
public class TokenReq {
    private String EstablishmentCode;
    private String MerchantName;
    private String MCC;

    public void setEstablishmentCode(String establishmentCode) {
        EstablishmentCode = establishmentCode;
    }

    public void setMerchantName(String merchantName) {
        MerchantName = merchantName;
    }

    public void setMCC(String MCC) {
        this.MCC = MCC;
    }
}
