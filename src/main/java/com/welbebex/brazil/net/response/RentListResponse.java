/*
 * This is the typed reply of getRentRecord; the data list stays null unless the reply carries it.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.OrderInfo;

import java.util.List;

/**
 * One page of rental orders.
 */
public class RentListResponse extends BaseResponse {
    private static final long serialVersionUID = -115818788147466786L;

    private List<OrderInfo> data;

    public List<OrderInfo> getData() {
        return data;
    }
}
