/*
 * Carries the base status fields plus a single PromoEvent. The event starts as null.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.PromoEvent;

/**
 * 借还活动返回
 */
public class PromoEventResponse extends BaseResponse {
    private static final long serialVersionUID = 5727601155469487729L;
    /**
     * 活动信息
     */
    private PromoEvent data = null;

    public PromoEvent getData() {
        return data;
    }

    public void setData(PromoEvent data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only the event, without the inherited status fields.
        return "PromoEventResponse{" +
                "data=" + data +
                '}';
    }
}
