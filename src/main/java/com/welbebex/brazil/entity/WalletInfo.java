/*
 * Holds a deposit amount, an available balance and a list of bank cards. The two amount getters
 * turn null into 0.0, while getList returns the stored list, which is null until setList is
 * called.
 */
package com.welbebex.brazil.entity;

import java.util.List;

public class WalletInfo {

    private Double deposit;
    private Double money;
    private List<BankCardInfo>  list;

    public Double getDeposit() {
        return deposit==null?0d:deposit;
    }

    public List<BankCardInfo> getList() {
        return list;
    }

    public Double getMoney() {
        return money==null?0d:money;
    }


    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    public void setList(List<BankCardInfo> list) {
        this.list = list;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    @Override
    public String toString() {
        return "WalletInfo{" +
                "deposit=" + deposit +
                ", money=" + money +
                ", list=" + list +
                '}';
    }
}
