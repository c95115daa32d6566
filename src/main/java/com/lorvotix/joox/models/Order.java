/*
 * Holds one order as Gson reads it from JSON: artist name and avatar URL, id, points count and
 * status string, each filled from the capitalized key in its annotation and exposed only through
 * getters.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.bases.BaseModel;

public class Order extends BaseModel{
    @SerializedName("ArtistAvatarUrl")
    private String artistAvatarUrl;
    @SerializedName("ArtistName")
    private String artistName;
    @SerializedName("Id")
    private long id;
    @SerializedName("PointsCount")
    private int pointsCount;
    @SerializedName("Status")
    private String status;

    public String getArtistAvatarUrl() {
        return artistAvatarUrl;
    }

    public String getArtistName() {
        return artistName;
    }

    public long getId() {
        return id;
    }

    public int getPointsCount() {
        return pointsCount;
    }

    public String getStatus() {
        return status;
    }
}
