/*
 * Carries the base status fields plus a list of CircleMember entries. The list starts as null.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.CircleMember;

import java.util.List;

/**
 * 会员列表信息
 */
public class FamilyListResponse extends BaseResponse {
    private static final long serialVersionUID = -5974382404019660450L;
    /**
     * 列表信息
     */
    private List<CircleMember> data = null;

    public List<CircleMember> getData() {
        return data;
    }

    public void setData(List<CircleMember> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Embeds the inherited status, message and row count before the member list.
        return "FamilyListResponse{" +
                super.toString()+
                ";data=" + data +
                '}';
    }
}
