/*
 * Carries the base status fields plus the VideoBean returned when playback starts. It starts as
 * null, and toString includes the inherited status fields.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.VideoBean;

/**
 * 广告开始返回
 */
public class VideoGetResponse extends BaseResponse {
    private static final long serialVersionUID = -7737735728634441002L;
    /**
     * 广告返回
     */
    private VideoBean       data = null;


    public VideoBean getData() {
        return data;
    }

    public void setData(VideoBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Appends the data text directly after the inherited text, with no separator.
        return "VideoGetResponse{" +
                super.toString()+
                "data=" + data +
                '}';
    }
}
