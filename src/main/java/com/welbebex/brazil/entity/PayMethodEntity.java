/*
 * Describes one entry in a list of payment methods. It holds a type and name, an enabled flag,
 * display content, card details, a customer id, an email and a balance hint, all in mutable fields
 * with plain accessors. getExpire is the only getter that changes what it returns, mapping a null
 * expire to 0. Every other getter hands back its field unchanged.
 */
package com.welbebex.brazil.entity;

/**
 * 支付方式列表实体
 */
public class PayMethodEntity {

    /**
     * type, ic_id and enable are primitives, so unset values read as 0 or false rather than null.
     */
    private int type;
    private String name;
    private int ic_id;
    private boolean enable;
    private String content;
    private String cardNo;
    private String cardBrand;
    private String cardFunding;
    private String cardToken;
    private String customerId;
    private String cardholder;
    private String email;
    private String cardId;
    /**
     * 余额账户提示
     */
    private String amount;

    /**
     * Boxed, so the field itself can be null, but getExpire hides that by returning 0.
     */
    private Integer expire;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getIc_id() {
        return ic_id;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getContent() {
        return content;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public String getCardFunding() {
        return cardFunding;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCardholder() {
        return cardholder;
    }

    public String getEmail() {
        return email;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Null becomes 0 through auto-unboxing and reboxing, so callers never see null here.
     */
    public Integer getExpire() {
        return expire == null ? 0 : expire;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIc_id(int ic_id) {
        this.ic_id = ic_id;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public void setCardFunding(String cardFunding) {
        this.cardFunding = cardFunding;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setExpire(Integer expire) {
        this.expire = expire;
    }

    @Override
    public String toString() {
        // cardId and expire are not part of this text, so two entries differing only in those
        // fields print the same.
        return "PayMethodEntity{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", ic_id=" + ic_id +
                ", enable=" + enable +
                ", content='" + content + '\'' +
                ", amount='" + amount + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardBrand='" + cardBrand + '\'' +
                ", cardFunding='" + cardFunding + '\'' +
                ", cardToken='" + cardToken + '\'' +
                ", customerId='" + customerId + '\'' +
                ", cardholder='" + cardholder + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
