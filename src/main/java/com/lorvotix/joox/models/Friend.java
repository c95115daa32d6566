/*
 * Gson model of a friend with user id, avatar, name and location, a count read from CountTotalSong
 * and returned by getBackedSongsCount, and a rank converted from RankName. FriendRequest reuses
 * all of these fields, and Event.Details lists attendees with it.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.bases.BaseModel;
import com.lorvotix.joox.enums.Rank;

public class Friend extends BaseModel {

    @SerializedName("UserId")
    private long userId;

    @SerializedName("AvatarUrl")
    private String avatarUrl;

    @SerializedName("Name")
    private String name;

    @SerializedName("Location")
    private String location;

    @SerializedName("CountTotalSong")
    private int backedSongsCount;

    @SerializedName("RankName")
    private Rank rank;

    public long getUserId() {
        return userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public int getBackedSongsCount() {
        return backedSongsCount;
    }

    public Rank getRank() {
        return rank;
    }
}
