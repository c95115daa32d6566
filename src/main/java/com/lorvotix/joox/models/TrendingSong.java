/*
 * Extends Song with fields that Gson fills from a trending-songs JSON payload under the SongId,
 * Title, Genre, UserId and AvatarId keys. The constructor forwards everything to Song and copies
 * the song name into title. Every overridden getter just returns Song's value, so only the added
 * fields carry behavior of their own.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;

public class TrendingSong extends Song {
    @SerializedName("SongId")
    private int songId;

    @SerializedName("Title")
    private String title;

    @SerializedName("Genre")
     String genre;

    @SerializedName("UserId")
    private int userId;

    @SerializedName("AvatarId")
    private int avatarId;

    /**
     * The title, which the trending card shows, is the song name given here. The other fields
     * declared here keep their defaults, 0 or null, when built through this constructor; only
     * deserialization fills them.
     */
    public TrendingSong(long id, String artistName, String songName, Artist.Details artistDetails, String songUri, boolean isplaying, boolean isLoading, String ImageID) {
        super(id, artistName, songName, artistDetails, songUri, isplaying, isLoading,ImageID);
        title = songName;
    }

    @Override
    public long getId() {
        return super.getId();
    }

    /**
     * songId is separate from getId(): getId() returns Song's id, while songId holds the JSON
     * SongId value and stays 0 unless deserialized.
     */
    public int getSongId() {
        return songId;
    }

    public String getGenre() {
        return genre;
    }

    public int getAvatarId()
    {
        return  avatarId;
    }

    @Override
    public boolean isLoading() {
        return super.isLoading();
    }

    @Override
    public boolean isPlaying() {
        return super.isPlaying();
    }

    @Override
    public Details getDetails() {
        return super.getDetails();
    }

    @Override
    public Artist.Details getArtistDetails() {
        return super.getArtistDetails();
    }

    @Override
    public String getArtistName() {
        return super.getArtistName();
    }


    @Override
    public String getImageUrl() {
        String result = super.getImageUrl();

        return result;
    }

    @Override
    public String getBaseItemuid() {
        return super.getBaseItemuid();
    }

    @Override
    public long getSongDurationInSeconds() {
        return super.getSongDurationInSeconds();
    }

    public String getTitle() {
        return title;
    }

    /**
     * userId is the only added field with a setter, so it can be filled in after building the
     * object through the constructor.
     */
    public void setUserId(int userid)
    {
        userId = userid;
    }

    public int getUserId()
    {
        return userId;
    }
}
