/*
 * Carries the base status fields plus an OrderState from a one-off query. It starts as null, and
 * toString includes the inherited status fields.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.OrderState;

/**
 * 状态查询
 */
public class RentStateResponse extends BaseResponse {
    private static final long serialVersionUID = -500793390394599019L;
    /**
     * 订单状态
     */
    private OrderState data = null;


    public OrderState getData() {
        return data;
    }

    public void setData(OrderState data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Appends the data text directly after the inherited text, with no separator.
        return "RentStateResponse{" +
                super.toString()+
                "data=" + data +
                '}';
    }
}
