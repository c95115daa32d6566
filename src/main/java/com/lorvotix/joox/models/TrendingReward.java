/*
 * Reward subtype for trending lists that adds RewardId and RewardName keys, kept apart from the
 * inherited Id and Name fields.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;

public class TrendingReward extends Reward{

    @SerializedName("RewardId")
    private long rewardId;
    @SerializedName("RewardName")
    private String rewardName;

    public long getRewardId() {
        return rewardId;
    }

    public String getRewardName() {
        return rewardName;
    }
}
