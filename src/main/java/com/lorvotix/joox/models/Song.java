/*
 * Models a song as parsed from the song list JSON, plus two local UI flags, playing and loading,
 * that no key annotation covers. Two constructors build songs by hand from partial data; the
 * nested Details type holds the separate song-details response, attached through setDetails. The
 * setters for playing, loading and liked raise change notifications through BaseModel, while the
 * other setters only assign. parseSongLength formats a duration in seconds as minutes and seconds.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The arrays pair the Songs key with Song and TrendingSongs with TrendingSong by position,
 * matching the two lists in SongListV2DataResponse.
 */
@JooxApiAnnotation(
        value = "/GetSongListV2",
        arrayKeys = {"Songs", "TrendingSongs"},
        arrayTypes = {Song.class, TrendingSong.class}
)
public class Song extends BaseModel{

    private boolean isPlaying = false;
    private boolean isLoading = false;

    public void setArtistId(long artistId) {
        this.artistId = artistId;
    }

    public void setBaseItemuid(String baseItemuid) {
        this.baseItemuid = baseItemuid;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setSongDurationInSeconds(long songDurationInSeconds) {
        this.songDurationInSeconds = songDurationInSeconds;
    }

    // Builds a song by hand with artist details, stream URI, image id and both UI flags set at
    // once; fields not passed keep Java defaults, such as a null imageUrl and 0 likes.
    public Song(long id, String artistName, String songName, Artist.Details artistDetails, String songUri, boolean isPlaying, boolean isLoading, String ImageId) {
        this.id = id;
        this.artistName = artistName;
        this.songName = songName;
        this.artistDetails = artistDetails;
        this.songUri = songUri;
        this.isPlaying = isPlaying;
        this.isLoading = isLoading;
        this.imageId = ImageId;
    }

    // Lighter constructor with only id, artist name, image URL and song name; songUri and
    // artistDetails stay null and both flags false.
    public Song(long id, String artistName, String imageUrl, String songName) {
        this.id = id;
        this.artistName = artistName;
        this.imageUrl = imageUrl;
        this.songName = songName;
    }

    @SerializedName("ArtistId")
    private long artistId;
    @SerializedName("ArtistName")
    private String artistName;
    @SerializedName("BaseItemUid")
    private String baseItemuid;
    @SerializedName("EnableGoal")
    private boolean isGoalEnabled;
    @SerializedName("EndUnixTime")
    private long endTimestamp;
    @SerializedName("Genres")
    private ArrayList<String> genres;
    @SerializedName("Goal")
    private double goal;
    @SerializedName("Id")
    private long id;
    @SerializedName("ImageId")
    private String imageId;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("IsFundAvailable")
    private boolean isFundAvailable;
    @SerializedName("IsLike")
    private boolean isLiked;
    @SerializedName("LengthInSeconds")
    private long songDurationInSeconds;
    @SerializedName("LikesCount")
    private int likesCount;
    @SerializedName("Name")
    private String songName;
    @SerializedName("Price")
    private double price;
    @SerializedName("SoundId")
    private long soundId;
    // The SoundUrl key fills songUri; Details keeps its own copy of the same key in soungUrl.
    @SerializedName("SoundUrl")
    private String songUri;
    // Has no key annotation; it is assigned through setArtistDetails or the first constructor.
    private Artist.Details artistDetails;
    // Holds the separate Details response once setDetails attaches it; null until then.
    private Details details;

    public long getId() {
        return id;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageId() {
        return imageId;
    }

    public String getSongName() {
        return songName;
    }

    public double getGoal() {
        return goal;
    }

    public double getPrice() {
        return price;
    }

    // Returns the same ArrayList typed as List, not a copy, so changes made by the caller alter
    // this song.
    public List<String> getGenres() {
        return genres;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public long getArtistId() {
        return artistId;
    }

    public long getSoundId() {
        return soundId;
    }

    public String getSongUri() {
        return songUri;
    }

    public boolean isFundAvailable() {
        return isFundAvailable;
    }

    public long getSongDurationInSeconds() {
        return songDurationInSeconds;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public String getBaseItemuid() {
        return baseItemuid;
    }

    public boolean isGoalEnabled() {
        return isGoalEnabled;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public Artist.Details getArtistDetails() {
        return artistDetails;
    }

    public void setArtistDetails(Artist.Details artistDetails) {
        this.artistDetails = artistDetails;
    }

    public void setGenres(ArrayList<String> genres) {
        this.genres = genres;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    // Notifies only after the assignment; reversed, observers would read the old value.
    public void setPlaying(boolean playing) {
        isPlaying = playing;
        // data binding field id
        notifyPropertyChanged(41);
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        // data binding field id
        notifyPropertyChanged(35);
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    // Changes only this song's flag; an attached Details keeps its own isLiked and must be updated
    // separately to stay in step.
    public void setLiked(boolean liked) {
        isLiked = liked;
        // data binding field id
        notifyPropertyChanged(34);
    }

    // Static nested model for the "/GetSongDetails" path, with descriptions, backers, follow and
    // like flags, and a PromotionMessage.
    @JooxApiAnnotation("/GetSongDetails")
    public static class Details extends BaseModel{

        @SerializedName("Backers")
        private ArrayList<Fan> backersList;
        @SerializedName("Description")
        private String fullDescription;
        @SerializedName("Id")
        private long id;
        @SerializedName("IsFollow")
        private boolean isFollowForArtist;
        @SerializedName("IsLike")
        private boolean isLiked;
        @SerializedName("PromotionMessage")
        private PromotionMessage promotionMessage;
        @SerializedName("DescriptionShort")
        private String shortDescription;
        @SerializedName("Name")
        private String songName;
        @SerializedName("SoundUrl")
        private String soungUrl;
        @SerializedName("BaseItemUid")
        private String uid;

        public void setLiked(boolean liked) {
            isLiked = liked;
            // data binding field id
            notifyPropertyChanged(34);
        }

        public long getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getSongName() {
            return songName;
        }

        public PromotionMessage getPromotionMessage() {
            return promotionMessage;
        }

        public boolean isLiked() {
            return isLiked;
        }

        public boolean isFollowingArtist() {
            return isFollowForArtist;
        }

        /**
         * Notifies after the change, like setLiked; the matching getter is isFollowingArtist, not
         * a name built from the field.
         */
        public void setFollowForArtist(boolean isFollowingArtist) {
            isFollowForArtist = isFollowingArtist;
            // data binding field id
            notifyPropertyChanged(24);
        }

        public String getFullDescription() {
            return fullDescription;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public String getSoungUrl() {
            return soungUrl;
        }

        public ArrayList<Fan> getBackersList() {
            return backersList;
        }
    }

    // Formats a length in seconds as minutes:seconds with a two-digit seconds part; minutes are
    // not capped, so 3725 gives "62:05".
    public static String parseSongLength(long songLength){
        // songLength/60 is already integer division on a long, so the floor leaves the value
        // unchanged; 125 gives 2.
        int minutes = (int) Math.floor(songLength/60);
        // The remainder after whole minutes: 125 - 120 = 5.
        int seconds = (int) (songLength - minutes * 60);
        // Pads one-digit seconds with a zero: 5 becomes "05", giving "2:05", while 42 stays "42".
        return minutes + ":" + (seconds > 9 ? seconds : "0" + seconds);
    }
}
