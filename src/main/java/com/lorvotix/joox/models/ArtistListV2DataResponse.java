/*
 * Holds the data section of the artist list response: regular artists and trending artists under
 * the same keys the Artist annotation names. Both lists start empty, so a response that lacks a
 * key still leaves a non-null list.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ArtistListV2DataResponse {
    /**
     * Expose only matters if Gson is built to skip fields that lack it.
     */
    @Expose
    @SerializedName("Artists")
    private List<Artist> artists = new ArrayList<>();
    @Expose
    @SerializedName("TrendingArtists")
    private List<TrendingArtist> trendingArtists = new ArrayList<>();

    public List<Artist> getArtists() {
        return artists;
    }

    public List<TrendingArtist> getTrendingArtists() {
        return trendingArtists;
    }
}
