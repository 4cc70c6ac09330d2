/*
 * Carries the base status fields plus a list of CircleLimit entries holding top-up caps. The list
 * starts as null.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.CircleLimit;

import java.util.List;

/**
 * Circle充值上限信息
 */
public class FamilyLimitResponse extends BaseResponse {

    private static final long serialVersionUID = 1253076689651644886L;
    /**
     * 充值上限列表
     */
    private List<CircleLimit> data = null;

    public List<CircleLimit> getData() {
        return data;
    }

    public void setData(List<CircleLimit> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only the list, without the inherited status fields.
        return "FamilyLimitResponse{" +
                "data=" + data +
                '}';
    }
}
