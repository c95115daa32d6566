/*
 * Gson model of an artist entry with avatar, artist and user ids, a list of genre names, a name
 * and an IsFollowing flag. The fields are package-private, and the getters only read them.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.bases.BaseModel;

import java.util.ArrayList;

public class Follow extends BaseModel {

    @SerializedName("AvatarUrl")
    String avatarUrl;

    @SerializedName("ArtistId")
    long artistId;

    @SerializedName("Genres")
    ArrayList<String> genres;

    @SerializedName("IsFollowing")
    boolean isFollowing;

    @SerializedName("Name")
    String name;

    @SerializedName("UserId")
    long userId;

    public long getArtistId() {
        return artistId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public ArrayList<String> getGenres() {
        return genres;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public String getName() {
        return name;
    }

    public long getUserId() {
        return userId;
    }
}
