/*
 * Holds card entry fields as plain strings: number, bank name, holder, expiry, security code,
 * email and cpf. The class does no validation or formatting, so values are kept exactly as the
 * caller supplies them, and any field that is never set stays null.
 */
package com.welbebex.brazil.entity;

public class CardRsa {

    /**
     * 卡号
     */
    private String card_id;
    private String bank_name;
    /**
     * 持有人
     */
    private String card_holder;
    /**
     * 过期时间
     */
    private String bank_expire;
    /**
     * 安全码
     */
    private String bank_cvv;
    /**
     * email and cpf are stored with no format check.
     */
    private String email;
    private String cpf;

    /**
     * Returns the stored security code as it was given, or null if it was never set.
     */
    public String getBank_cvv() {
        return bank_cvv;
    }

    public String getBank_expire() {
        return bank_expire;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_holder() {
        return card_holder;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getCpf() {
        return cpf;
    }

    public String getEmail() {
        return email;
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

    public void setCard_holder(String card_holder) {
        this.card_holder = card_holder;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
