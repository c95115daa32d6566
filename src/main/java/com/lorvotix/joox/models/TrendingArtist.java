/*
 * Artist subtype for trending lists that carries its own ArtistId, ArtistName and Genre keys.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;

public class TrendingArtist extends Artist{

    @SerializedName("ArtistId")
    private long artistId;
    @SerializedName("ArtistName")
    private String artistName;
    @SerializedName("Genre")
    private String Genre;

    public long getArtistId() {
        return artistId;
    }

    /**
     * Returns artistId instead of the inherited id, so any getId call on a trending artist yields
     * the ArtistId value.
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

    /**
     * Only delegates to the inherited getDetails, so behavior matches Artist.
     */
    @Override
    public Artist.Details getDetails() {
        return super.getDetails();
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setArtistId(int artistId) {
        this.artistId = artistId;
    }

    public void setGenre(String genre) {
        Genre = genre;
    }
}
