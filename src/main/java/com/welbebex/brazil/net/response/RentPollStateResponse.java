/*
 * Carries the base status fields plus an OrderState read while polling. The state starts as null,
 * and toString includes the inherited status fields.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.OrderState;

/**
 * 状态轮询
 */
public class RentPollStateResponse extends BaseResponse {
    private static final long serialVersionUID = -500793390394599019L;
    /**
     * 订单状态
     */
    private OrderState      data = null;


    public OrderState getData() {
        return data;
    }

    public void setData(OrderState data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Appends the data text directly after the inherited text, with no separator.
        return "RentPollStateResponse{" +
                super.toString()+
                "data=" + data +
                '}';
    }
}
