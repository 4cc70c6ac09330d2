/*
 * Carries the base status fields plus a list of VipCard entries. The list starts as null, so check
 * for null as well as emptiness.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.VipCard;

import java.util.List;

/**
 * 卡信息
 */
public class VipCardResponse extends BaseResponse {
    private static final long serialVersionUID = 6790153042889095493L;

    /**
     * 会员卡列表
     */
    private List<VipCard>  data = null;

    public List<VipCard> getData() {
        return data;
    }

    public void setData(List<VipCard> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only the card list, not the inherited status fields.
        return "VipCardResponse{" +
                "data=" + data +
                '}';
    }
}
