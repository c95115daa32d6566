/*
 * Gson model of an event with artist, city, title, image, coordinates, cost and start time, plus
 * city and venue strings derived from the city and display name. Its annotation pairs Event with
 * the array key "Events". The nested Details model carries a fuller record with a promotion
 * message and the friends attending.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

import java.util.ArrayList;

@JooxApiAnnotation(value = "/SongkickEvents", arrayTypes = {Event.class}, arrayKeys = {"Events"})
public class Event extends BaseModel {

    @SerializedName("ArtistId")
    private long artistId;

    @SerializedName("ArtistName")
    private String artistName;

    @SerializedName("City")
    private String city;

    @SerializedName("DisplayName")
    private String displayName;

    @SerializedName("ImageUri")
    private String imageUri;

    @SerializedName("Lat")
    private double lat;

    @SerializedName("Lng")
    private double lng;

    @SerializedName("NotesCost")
    private long notesCost;

    @SerializedName("SongKickId")
    private long songKickId;

    @SerializedName("StartDateUnixTime")
    private long startDateUnixTime;

    @SerializedName("Uri")
    private String uri;

    @SerializedName("Performers")
    private String performers;

    // Has no @SerializedName, so Gson would fill it only from a JSON key named details; otherwise
    // it is attached through setDetails.
    private Details details;

    // Setters exist for the artist, city, display name, image, event id, start time and uri, but
    // not for coordinates, cost or performers, which only Gson fills.
    public void setArtistId(long artistId) {
        this.artistId = artistId;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setSongKickId(long songKickId) {
        this.songKickId = songKickId;
    }

    public void setStartDateUnixTime(long startDateUnixTime) {
        this.startDateUnixTime = startDateUnixTime;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getArtistId() {
        return artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getCity() {
        return city;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getImageUri() {
        return imageUri;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getNotesCost() {
        return notesCost;
    }

    public long getSongKickId() {
        return songKickId;
    }

    public long getStartDateUnixTime() {
        return startDateUnixTime;
    }

    public String getPerformers() {
        return performers;
    }

    // Cuts the city at the first ", US", so "Austin, TX, US" gives "Austin, TX", and so does
    // "Austin, TX, USA", because contains also matches inside longer text. A city without that
    // text is returned whole. city must be non-null.
    public String getEventCityAndState() {
        if (city.contains(", US")) {
            return city.split(", US")[0];
        }
        return city;
    }

    // Takes the text after the first " at " and cuts it at the first " (", so "Band at The Hall
    // (details)" gives "The Hall". With no " at " the result is empty, and with several only the
    // piece between the first and second is used. The parenthesis is escaped because split takes a
    // regular expression.
    public String getVenue() {
        String venue = "";
        String [] splitDisplayName = displayName.split(" at ");
        if (splitDisplayName.length >= 2) {
            String[] s = splitDisplayName[1].split(" \\(");
            if (s.length > 0){
                venue = s[0];
            }
        }
        return venue;
    }

    // Several fields take names different from their JSON keys: ArtistImageUri fills
    // artistAvatarUrl, City fills locationName, Uri fills eventUri and Friends fills
    // friendsAttending.
    @JooxApiAnnotation("/SongkickEventDetails")
    public static class Details extends BaseModel {

        @SerializedName("ArtistImageUri")
        private String artistAvatarUrl;

        @SerializedName("ArtistId")
        private long artistId;

        @SerializedName("ArtistName")
        private String artistName;

        @SerializedName("DisplayName")
        private String displayName;

        @SerializedName("Uri")
        private String eventUri;

        @SerializedName("ImageUri")
        private String imageUrl;

        @SerializedName("City")
        private String locationName;

        @SerializedName("SongKickId")
        private long songKickId;

        @SerializedName("StartDateUnixTime")
        private long startDateUnixTimestamp;

        @SerializedName("PromotionMessage")
        private PromotionMessage promotionMessage;

        @SerializedName("ArtistUserId")
        private long artistUserId;

        /**
         * Each entry is read with the Friend model, including its rank.
         */
        @SerializedName("Friends")
        private ArrayList<Friend> friendsAttending;

        public long getArtistId() {
            return artistId;
        }

        public String getArtistName() {
            return artistName;
        }

        public String getLocationName() {
            return locationName;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getSongKickId() {
            return songKickId;
        }

        public long getStartDateUnixTimestamp() {
            return startDateUnixTimestamp;
        }

        public String getEventUri() {
            return eventUri;
        }

        public String getArtistAvatarUrl() {
            return artistAvatarUrl;
        }

        public long getArtistUserId() {
            return artistUserId;
        }

        public ArrayList<Friend> getFriendsAttending() {
            return friendsAttending;
        }

        public PromotionMessage getPromotionMessage() {
            return promotionMessage;
        }
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }
}
