/*
 * Mutable holder for a bank card's details plus a backToken. The details are number, expiry, cvv,
 * card id, bank name, customer id, funding, user name and email. It is filled through setters
 * after the implicit no-argument constructor. Every field starts null and no setter checks its
 * input. toString lists the fields in declaration order, leaving customer_id out.
 */
package com.welbebex.brazil.net.request;

/**
 * 银行卡信息,关联对象
 */

public class CardAddRequest {
    private String bank_no;
    private String bank_expire;
    private String bank_cvv;
    private String card_id;
    private String bank_name;
    private String customer_id;
    private String funding;
    private String user_name;
    private String email;
    /**
     * Unlike the snake_case fields above, this one is camelCase, and its accessors follow that
     * spelling as getBackToken and setBackToken.
     */
    private String backToken;

    public String getBackToken() {
        return backToken;
    }

    public String getBank_cvv() {
        return bank_cvv;
    }

    public String getBank_expire() {
        return bank_expire;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_no() {
        return bank_no;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getEmail() {
        return email;
    }

    public String getFunding() {
        return funding;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setBackToken(String backToken) {
        this.backToken = backToken;
    }

    public void setBank_cvv(String bank_cvv) {
        this.bank_cvv = bank_cvv;
    }

    public void setBank_expire(String bank_expire) {
        this.bank_expire = bank_expire;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFunding(String funding) {
        this.funding = funding;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
    /**
     * Builds the text by concatenation, so a null field appears as the word null inside quotes.
     * For example, a card with only bank_no set to "1" prints bank_no='1', bank_expire='null', and
     * so on through backToken. customer_id is not among the printed fields.
     */
    @Override
    public String toString() {
        return "CardAddRequest{" +
                "bank_no='" + bank_no + '\'' +
                ", bank_expire='" + bank_expire + '\'' +
                ", bank_cvv='" + bank_cvv + '\'' +
                ", card_id='" + card_id + '\'' +
                ", bank_name='" + bank_name + '\'' +
                ", funding='" + funding + '\'' +
                ", user_name='" + user_name + '\'' +
                ", email='" + email + '\'' +
                ", backToken='" + backToken + '\'' +
                '}';
    }
}
