/*
 * Carries the base status fields plus a list of BoxBanner entries. The list starts as null, so
 * callers must check for null as well as for an empty list.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.BoxBanner;

import java.util.List;

/**
 * 广告图片返回
 */
public class BoxResponse extends BaseResponse {
    private static final long serialVersionUID = -4807852006761367782L;
    /**
     * 广告列表
     */
    private List<BoxBanner> data = null;

    public List<BoxBanner> getData() {
        return data;
    }

    public void setData(List<BoxBanner> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only the list and leaves out the inherited status fields.
        return "BoxResponse{" +
                "data=" + data +
                '}';
    }
}
