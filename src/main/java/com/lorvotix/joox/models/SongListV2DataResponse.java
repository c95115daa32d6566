/*
 * Holds the Songs and TrendingSongs arrays of the song list data; both start as empty lists, so a
 * key missing from the JSON leaves an empty list rather than null.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SongListV2DataResponse {

    @Expose
    @SerializedName("Songs")
    private List<Song> songs = new ArrayList<>();
    @Expose
    @SerializedName("TrendingSongs")
    private List<TrendingSong> trendingSongs = new ArrayList<>();

    public List<Song> getSongs() {
        return songs;
    }

    public List<TrendingSong> getTrendingSongs() {
        return trendingSongs;
    }
}
