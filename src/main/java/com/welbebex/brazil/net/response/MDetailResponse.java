/*
 * Carries the base status fields plus one McDetailsInfo with card details. The detail object
 * starts as null.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.McDetailsInfo;

/**
 * 卡信息
 */
public class MDetailResponse extends BaseResponse {
    private static final long serialVersionUID = -7595404254980250912L;
    /**
     * 会员卡详细信息
     */
    private McDetailsInfo data = null;

    public McDetailsInfo getData() {
        return data;
    }

    public void setData(McDetailsInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only the details object, not the inherited status fields.
        return "MDetailResponse{" +
                "data=" + data +
                '}';
    }


}
