package com.welbebex.brazil.entity;

/**
 * 广告奖励
 */
public class VideoReward {
    /**
     * Config.RewardType: 0 merchant, 1 platform, 2 VIP card.
     */
    private int type;

    public int getType() {
        return type;
    }
}
