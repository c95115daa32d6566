/*
 * Result for the "/SupportSong" path: a money amount as a double and three point counts, overall,
 * Facebook and Twitter, each parsed from its capitalized key and read through getters. Missing
 * keys leave zero, since all four are primitives.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

@JooxApiAnnotation("/SupportSong")
public class SupportSongResult extends BaseModel {

    @SerializedName("Amount")
    private double amount;
    @SerializedName("FacebookPointCount")
    private int fbPointCount;
    @SerializedName("PointCount")
    private int pointCount;
    @SerializedName("TwitterPointCount")
    private int twitterPointCount;

    public double getAmount() {
        return amount;
    }

    public int getFbPointCount() {
        return fbPointCount;
    }

    public int getPointCount() {
        return pointCount;
    }

    public int getTwitterPointCount() {
        return twitterPointCount;
    }
}
