/*
 * Carries the base status fields plus a BillRuleInfo with billing rules. It starts as null, and
 * toString includes the inherited status fields.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.BillRuleInfo;

/**
 * 计费规则返回
 */
public class RentRuleResponse extends BaseResponse {
    private static final long serialVersionUID = 3485447607944175300L;
    /**
     * 计费规则
     */
    private BillRuleInfo data = null;


    public BillRuleInfo getData() {
        return data;
    }

    public void setData(BillRuleInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Appends the data text directly after the inherited text, with no separator.
        return "RentRuleResponse{" +
                super.toString()+
                "data=" + data +
                '}';
    }
}
