/*
 * Carries the base status fields plus the VideoReward granted after playback. It starts as null,
 * and toString includes the inherited status fields.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.VideoReward;

/**
 * 广告播放完成,获取奖励返回
 *
 */
public class VideoEndResponse extends BaseResponse {
    private static final long serialVersionUID = 8647463028844201881L;
    /**
     * 奖励
     */
    private VideoReward data = null;


    public VideoReward getData() {
        return data;
    }

    public void setData(VideoReward data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Separates the inherited text from the reward with " ; ".
        return "VideoEndResponse{" +
                super.toString()+
                " ; data=" + data +
                '}';
    }
}
