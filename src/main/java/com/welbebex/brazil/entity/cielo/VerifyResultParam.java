package com.welbebex.brazil.entity.cielo;

/**
 * 3-D Secure result with the order and card it belongs to, sent to the server as Base64 JSON in
 * PayRequest.payVerifyParam. cavv, xid and eci stay null when the card has no 3-D Secure.
 */
public class VerifyResultParam {
    private String cavv;
    private String xid;
    private String eci;
    private String orderNumber;
    private long totalAmount;
    private String cardType;
    private Integer installments;
    private String merchantUrl;
    private String cardNumber;
    private String cardExpireMonth;
    private String cardExpireYear;

    public void setCavv(String cavv) {
        this.cavv = cavv;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setEci(String eci) {
        this.eci = eci;
    }

    public void parseVerifyEntity(VerifyEntity entity) {
        orderNumber = entity.getOrderNumber();
        totalAmount = entity.getTotalAmount();
        cardType = entity.getCardType();
        installments = entity.getInstallments();
        merchantUrl = entity.getMerchantUrl();
        cardNumber = entity.getCardNumber();
        cardExpireMonth = entity.getCardExpireMonth();
        cardExpireYear = entity.getCardExpireYear();
    }
}
