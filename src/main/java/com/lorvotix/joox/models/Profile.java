/*
 * Models a user profile as read for the "/GetProfile" path: identity, avatar, rank, points,
 * support money, and lists of follows, friends, orders and supports, each list element parsed by
 * Gson into its own model class. Only the unread message count and the points count have setters,
 * and only the first raises a change notification.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;
import com.lorvotix.joox.enums.Rank;

import java.util.ArrayList;

@JooxApiAnnotation(value = "/GetProfile")
public class Profile extends BaseModel{

    @SerializedName("AvatarUrl")
    private String avatarUrl;
    @SerializedName("CreateUnixDate")
    private long createUnixDateTimestampInSeconds;
    @SerializedName("Follows")
    private ArrayList<Follow> following;
    @SerializedName("Friends")
    private ArrayList<Friend> friends;
    @SerializedName("FriendRequestCount")
    private int friendsRequestCount;
    @SerializedName("Orders")
    private ArrayList<Order> orders;
    @SerializedName("PointCount")
    private int pointsCount;
    @SerializedName("PointsToArtist")
    private int pointsToArtist;
    /**
     * Gson maps the RankName string onto a Rank constant; a value with no matching constant leaves
     * this null.
     */
    @SerializedName("RankName")
    private Rank rank;
    @SerializedName("SupportMoney")
    private double supportMoneyCount;
    @SerializedName("Supports")
    private ArrayList<Support> supports;
    /**
     * Has no key annotation, so Gson matches it by the field name itself; otherwise it changes
     * through setUnreadMessageCount, which notifies observers.
     */
    private int unreadMessageCount;

    @SerializedName("UserId")
    private long userId;
    @SerializedName("UserName")
    private String username;

    public long getUserId() {
        return userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getUsername() {
        return username;
    }

    public Rank getRank() {
        return rank;
    }

    public int getFriendsRequestCount() {
        return friendsRequestCount;
    }

    public int getPointsCount() {
        return pointsCount;
    }

    public double getSupportMoneyCount() {
        return supportMoneyCount;
    }

    public long getCreateUnixDateTimestampInSeconds() {
        return createUnixDateTimestampInSeconds;
    }

    public ArrayList<Follow> getFollowing() {
        return following;
    }

    public ArrayList<Friend> getFriends() {
        return friends;
    }

    public ArrayList<Order> getOrders() {
        return orders;
    }

    public ArrayList<Support> getSupports() {
        return supports;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
        // data binding field id
        notifyPropertyChanged(66);
    }

    public int getPointsToArtist() {
        return pointsToArtist;
    }

    /**
     * Assigns without notifyPropertyChanged, so views bound to the points count are not told about
     * this change.
     */
    public void setPointsCount(int newPoints) {
        this.pointsCount = newPoints;
    }
}
