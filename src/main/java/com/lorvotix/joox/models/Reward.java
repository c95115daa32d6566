/*
 * Models a reward item parsed from JSON, with its price, stock counts, purchase and shipping
 * flags, an optional promotion and the artist behind it. Promotion is a static nested model, and
 * its own nested Status type carries counts of required and remaining promotes and invites plus a
 * status text; RewardArtist is an inner model for the artist block. Values arrive through Gson and
 * are read through getters, with setId as the only setter on the outer type.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

import java.util.ArrayList;

/**
 * The value is an empty path and the two arrays line up by position: Rewards and AllRewards pair
 * with Reward, TrendingRewards with the TrendingReward subclass, so a new key needs a type at the
 * same index.
 */
@JooxApiAnnotation(
        arrayKeys = {
                "Rewards",
                "AllRewards",
                "TrendingRewards"
        },
        arrayTypes = {
                Reward.class,
                Reward.class,
                TrendingReward.class
        },
        value = ""
)
public class Reward extends BaseModel{

    @SerializedName("AdditionalInfo")
    private String additionalInfo;
    // Gson matches key strings exactly, so this one must stay spelled as the incoming JSON spells
    // it.
    @SerializedName("AvaliableCount")
    private int availableCount;
    @SerializedName("Id")
    private long id;
    @SerializedName("ImageUrl")
    private String imageUrl;
    // Unlike the other keys this one starts lowercase; Gson matching is case-sensitive, so
    // "IsPurchased" would not fill it.
    @SerializedName("isPurchased")
    private boolean isPurchased;
    @SerializedName("Name")
    private String name;
    @SerializedName("Price")
    private int price;
    // Null when the JSON has no Promotion object; callers of getPromotion must check before
    // reading its counts.
    @SerializedName("Promotion")
    private Promotion promotion;
    @SerializedName("RequiresShipment")
    private boolean requiresShipping;
    @SerializedName("ReserveCount")
    private int reserveCount;
    @SerializedName("RewardArtist")
    private RewardArtist rewardArtist;

    public boolean requiresShipping(){
        return requiresShipping;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getReserveCount() {
        return reserveCount;
    }

    public RewardArtist getRewardArtist() {
        return rewardArtist;
    }

    public boolean isPurchased() {
        return isPurchased;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    // The only setter on Reward itself; every other outer field changes only through parsing.
    public void setId(long id) {
        this.id = id;
    }

    // Static, so Gson can create it without an enclosing Reward; its fields are public as well as
    // having getters, so they can be changed directly.
    public static class Promotion extends BaseModel{
        @SerializedName("ArtistId")
        public int artistId;
        @SerializedName("EventId")
        public long eventId;
        @SerializedName("EventTypeId")
        public int eventTypeId;
        @SerializedName("NewUserCount")
        public int newUserCount;
        @SerializedName("PromoteCount")
        public int promoteCount;

        public int getArtistId() {
            return artistId;
        }

        public long getEventId() {
            return eventId;
        }

        public int getPromoteCount() {
            return promoteCount;
        }

        public int getNewUserCount() {
            return newUserCount;
        }

        public int getEventTypeId() {
            return eventTypeId;
        }

        /**
         * Separate response model for the "/RequestPromotionStatus" path; no Reward or Promotion
         * field has this type, so it is never filled from a Reward's JSON.
         */
        @JooxApiAnnotation("/RequestPromotionStatus")
        public static class Status extends BaseModel{

            /**
             * The Allowed keys are parsed as ints; a JSON true or false here would fail Gson's int
             * parsing.
             */
            @SerializedName("AllowedToEarn")
            private int allowedToEarn;
            @SerializedName("AllowedToInvite")
            private int allowedToInvite;
            @SerializedName("AllowedToPromote")
            private int allowedToPromote;
            @SerializedName("Invite_URL")
            private String inviteURL;
            @SerializedName("RemainingPromotes")
            private int remainingPromotes;
            @SerializedName("RemainingUsersToInvite")
            private int remainingUsersToInvite;
            @SerializedName("RequiredPromotes")
            private int requiredPromotes;
            @SerializedName("RequiredUserSignUp")
            private int requiredUsersToInvite;
            @SerializedName("Status_Text")
            private String statusText;

            public int getAllowedToEarn() {
                return allowedToEarn;
            }

            public int getAllowedToPromote() {
                return allowedToPromote;
            }

            public int getAllowedToInvite() {
                return allowedToInvite;
            }

            public int getRequiredUsersToInvite() {
                return requiredUsersToInvite;
            }

            public int getRemainingUsersToInvite() {
                return remainingUsersToInvite;
            }

            public int getRequiredPromotes() {
                return requiredPromotes;
            }

            public int getRemainingPromotes() {
                return remainingPromotes;
            }

            public String getStatusText() {
                return statusText;
            }

            public String getInviteURL() {
                return inviteURL;
            }

        }
    }

    // Declared as an inner class, unlike the static Promotion; holds the artist block's id, name,
    // avatar and genre list.
    public class RewardArtist extends BaseModel{

        @SerializedName("AvatarUrl")
        private String avatarUrl;
        @SerializedName("Genres")
        private ArrayList<String> genres;
        @SerializedName("Id")
        private long id;
        /**
         * The JSON Name key lands here and is read through getArtistName.
         */
        @SerializedName("Name")
        private String rewardArtistName;

        public long getId() {
            return id;
        }

        public String getArtistName() {
            return rewardArtistName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public ArrayList<String> getGenres() {
            return genres;
        }
    }
}
