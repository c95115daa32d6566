/*
 * Venue entry from a trending list, adding the artist id, genre and artist name read from JSON.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;

public class TrendingVenue extends Venue {
    @SerializedName("ArtistId")
    private long artistId;
    @SerializedName("Genre")
    private String Genre;
    @SerializedName("ArtistName")
    private String artistName;

    public long getArtistId() {
        return artistId;
    }

    /**
     * Reports the JSON ArtistId as the id, so callers of getId() get artistId rather than the
     * inherited value.
     */
    @Override
    public long getId() {
        return artistId;
    }

    public String getGenre() {
        return Genre;
    }

    public String getArtistName() {
        return artistName;
    }
}
