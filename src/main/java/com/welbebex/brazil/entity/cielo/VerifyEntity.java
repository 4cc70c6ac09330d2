package com.welbebex.brazil.entity.cielo;

/**
 * Order and card data for 3-D Secure, sent by the server as Base64 JSON in payVerifyParam.
 */
public class VerifyEntity {
    private String orderNumber;
    /**
     * In cents.
     */
    private long totalAmount;
    /**
     * Config.CardFunding: "Credit", "Debit", ...
     */
    private String cardType;
    private Integer installments;
    private String merchantUrl;
    /**
     * Four characters or fewer when the card needs no 3-D Secure.
     */
    private String cardNumber;
    private String cardExpireMonth;
    private String cardExpireYear;

    public String getOrderNumber() {
        return orderNumber;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public String getCardType() {
        return cardType;
    }

    public Integer getInstallments() {
        return installments;
    }

    public String getMerchantUrl() {
        return merchantUrl;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardExpireMonth() {
        return cardExpireMonth;
    }

    public String getCardExpireYear() {
        return cardExpireYear;
    }
}
