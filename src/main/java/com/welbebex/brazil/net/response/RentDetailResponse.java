/*
 * This is the typed reply of getRecordDetail; data is null unless the reply includes it.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.OrderInfo;

/**
 * One rental order.
 */
public class RentDetailResponse extends BaseResponse {
    private static final long serialVersionUID = -2429617714533653857L;

    private OrderInfo data;

    public OrderInfo getData() {
        return data;
    }
}
