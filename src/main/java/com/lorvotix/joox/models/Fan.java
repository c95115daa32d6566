/*
 * Gson model of a fan with avatar, name, points toward an artist, rank and user id. Gson converts
 * the RankName string into a Rank constant, and BindingAdapters.loadRank falls back to FAN when
 * the rank is null.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.bases.BaseModel;
import com.lorvotix.joox.enums.Rank;

public class Fan extends BaseModel {

    @SerializedName("AvatarUrl")
    private String avatarUrl;

    @SerializedName("Name")
    private String name;

    @SerializedName("PointsToArtist")
    private int pointsToArtist;

    @SerializedName("RankName")
    private Rank rank;

    @SerializedName("UserId")
    private long userId;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getName() {
        return name;
    }

    public int getPointsToArtist() {
        return pointsToArtist;
    }

    public Rank getRank() {
        return rank;
    }

    public long getUserId() {
        return userId;
    }
}
