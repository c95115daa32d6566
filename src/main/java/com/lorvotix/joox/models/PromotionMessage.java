/*
 * Holds the two share texts parsed with song details, one keyed SocialMessage and one
 * TwitterMessage; both are read-only and stay null when the key is absent.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.bases.BaseModel;

public class PromotionMessage extends BaseModel {
    @SerializedName("SocialMessage")
    private String socialMessage;
    @SerializedName("TwitterMessage")
    private String twitterMessage;

    public String getSocialMessage() {
        return socialMessage;
    }

    public String getTwitterMessage() {
        return twitterMessage;
    }
}
