/*
 * Models one support entry with artist avatar, name and id plus the song name. The ArtistId key
 * fills the field named uid; loading and playing have no key annotation and no setters, so they
 * stay false unless the JSON has keys with those exact names.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.bases.BaseModel;

public class Support extends BaseModel{
    @SerializedName("ArtistAvatarUrl")
    private String avatarURL;
    @SerializedName("ArtistName")
    private String artistName;
    @SerializedName("ArtistId")
    private long uid;
    @SerializedName("SongName")
    private String songName;
    private boolean loading;
    private boolean playing;

    public long getUid() {
        return uid;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getSongName() {
        return songName;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isPlaying() {
        return playing;
    }
}
