/*
 * Carries the base status fields plus one VipCardDetail. It starts as null until setData is
 * called.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.VipCardDetail;

/**
 * 卡信息
 */
public class VipCardDetailRes extends BaseResponse {
    private static final long serialVersionUID = 4404016718037528055L;
    /**
     * 会员卡详细信息
     */
    private VipCardDetail       data = null;

    public VipCardDetail getData() {
        return data;
    }

    public void setData(VipCardDetail data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only the detail object, not the inherited status fields.
        return "VipCardDetailRes{" +
                "data=" + data +
                '}';
    }
}
