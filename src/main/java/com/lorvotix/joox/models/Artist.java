/*
 * Holds one artist as Gson reads it from capitalized JSON keys, plus a nested Details model with
 * the fuller profile. Both classes extend BaseModel. A few setters call notifyPropertyChanged so
 * bound views refresh, while the other setters change fields silently. List-level fields sit on
 * Artist, and Details is attached later through setDetails. Artist and Details each keep their own
 * follow flag, fan count, genres and venue flag, so updating one leaves the other unchanged.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

import java.util.ArrayList;

/**
 * The keys and types are listed in matching order: TrendingArtists pairs with TrendingArtist, and
 * Artists pairs with Artist.
 */
@JooxApiAnnotation(value = "", arrayKeys = {"TrendingArtists", "Artists"},
        arrayTypes = {TrendingArtist.class, Artist.class})
public class Artist extends BaseModel {

    @SerializedName("Id")
    private long id;

    @SerializedName("UserId")
    private long userId;

    @SerializedName("DisplayName")
    private String name;

    @SerializedName("AvatarUrl")
    private String avatarUrl;

    @SerializedName("AvatarId")
    private long avatarId;

    // This is the list-level count. Details keeps a separate CountFans value in allFansCount.
    @SerializedName("CountFans")
    private int fansCount;

    // This is read from the key Follow, whereas Details reads IsFollow. Both setFollowing methods
    // raise the same binding id.
    @SerializedName("Follow")
    private boolean following;

    @SerializedName("Genres")
    private ArrayList<String> genres;

    @SerializedName("IsJooxable")
    private boolean isJooxable;

    @SerializedName("IsVenue")
    private boolean isVenue;

    // It has no SerializedName, so Gson only fills it from a key spelled exactly details.
    // Otherwise setDetails assigns it.
    private Details details;

    // This class carries its own endpoint path, separate from the list-level Artist.
    @JooxApiAnnotation("/ArtistDetails")
    public static class Details extends BaseModel {

        @SerializedName("Name")
        private String name;

        @SerializedName("AvatarUrl")
        private String avatarUrl;

        @SerializedName("AvatarId")
        private long avatarId;

        @SerializedName("Photos")
        private ArrayList<Photo> photos;

        @SerializedName("Songs")
        private ArrayList<Song> songs;

        /**
         * This is read from the SongkickEvents key, not from an Events key.
         */
        @SerializedName("SongkickEvents")
        private ArrayList<Event> events;

        @SerializedName("Fans")
        private ArrayList<Fan> fans;

        @SerializedName("Genres")
        private ArrayList<String> genres;

        @SerializedName("TwitterPromotePoints")
        private int twitterPromotePoints;

        @SerializedName("FacebookPromotePoints")
        private int facebookPromotePoints;

        @SerializedName("CountFans")
        private int allFansCount;

        @SerializedName("About")
        private String about;

        @SerializedName("Id")
        private long id;

        @SerializedName("BaseItemUid")
        private String baseItemUid;

        @SerializedName("UserId")
        private long userId;

        @SerializedName("Site")
        private String siteUrl;

        @SerializedName("Location")
        private String location;

        /**
         * This is kept apart from Artist.following, so toggling one does not update the other.
         */
        @SerializedName("IsFollow")
        private boolean isFollowing;

        @SerializedName("PromotionMessage")
        private PromotionMessage promotionMessage;

        @SerializedName("IsVenue")
        private boolean isVenue;

        public boolean getIsVenue() {
            return this.isVenue;
        }

        public void setVenue(boolean status) {
            this.isVenue = status;
        }

        public long getId() {
            return this.id;
        }

        public String getBaseItemUid() {
            return this.baseItemUid;
        }

        public long getUserId() {
            return this.userId;
        }

        public String getAbout() {
            return this.about;
        }

        public long getAvatarId() {
            return this.avatarId;
        }

        public String getAvatarUrl() {
            return this.avatarUrl;
        }

        public boolean isFollowing() {
            return this.isFollowing;
        }

        public String getLocation() {
            return this.location;
        }

        public String getName() {
            return this.name;
        }

        public String getSiteUrl() {
            return this.siteUrl;
        }

        public int getFacebookPromotePoints() {
            return this.facebookPromotePoints;
        }

        public int getTwitterPromotePoints() {
            return twitterPromotePoints;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller's edits change this model
         * without any binding notification.
         */
        public ArrayList<Song> getSongs() {
            return this.songs;
        }

        public ArrayList<String> getGenres() {
            return this.genres;
        }

        public ArrayList<Photo> getPhotos() {
            return this.photos;
        }

        public int getAllFansCount() {
            return this.allFansCount;
        }

        public ArrayList<Event> getEvents() {
            return this.events;
        }

        public ArrayList<Fan> getFans() {
            return this.fans;
        }

        public void setFollowing(boolean following) {
            isFollowing = following;
            // data binding id of the "following" property
            notifyPropertyChanged(23);
        }

        public void setFacebookPromotePoints(int fb) {
            this.facebookPromotePoints = fb;
            // data binding id 0 refreshes all properties
            notifyPropertyChanged(0);
        }

        public void setTwitterPromotePoints(int twitter) {
            this.twitterPromotePoints = twitter;
            // data binding id 0 refreshes all properties
            notifyPropertyChanged(0);
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * Like setId, setAvatarUrl and setGenres, this changes the value without notifying bound
         * views.
         */
        public void setName(String name) {
            this.name = name;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public PromotionMessage getPromotionMessage() {
            return promotionMessage;
        }

        public void setGenres(ArrayList<String> genres) {
            this.genres = genres;
        }
    }

    public boolean getIsVenue() {
        return this.isVenue;
    }

    public void setVenue(boolean status) {
        this.isVenue = status;
    }

    public boolean isJooxable() {
        return this.isJooxable;
    }

    public void setJooxable(boolean status) {
        this.isJooxable = status;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getAvatarId() {
        return avatarId;
    }

    public int getFansCount() {
        return this.fansCount;
    }

    public boolean isFollowing() {
        return following;
    }

    public ArrayList<String> getGenres() {
        return this.genres;
    }

    // Returns null until setDetails is called, unless Gson filled the field.
    public Details getDetails() {
        return this.details;
    }

    public void setDetails(Details details) {
        this.details = details;
        // data binding id of the "details" property
        notifyPropertyChanged(7);
    }

    // Unlike setFollowing, this updates the count without notifying bound views, so a shown count
    // stays stale until something else refreshes.
    public void setFansCount(int count) {
        this.fansCount = count;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setAvatarId(long avatarId) {
        this.avatarId = avatarId;
    }

    public void setFollowing(boolean following) {
        this.following = following;
        // data binding id of the "following" property
        notifyPropertyChanged(23);
    }

    // Stores the list reference as given, so passing null clears the genres.
    public void setGenres(ArrayList<String> genres) {
        this.genres = genres;
    }
}
