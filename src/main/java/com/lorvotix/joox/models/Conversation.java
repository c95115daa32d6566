/*
 * Gson models for a list of conversations and for the messages within one. Conversation holds the
 * other user's id, name and avatar, the unread count and the last message with its time, and its
 * annotation pairs Conversation with the array key "Dialogs". BindingAdapters.setMessageAge reads
 * the timestamp and the unread count to label and colour a row. The nested Message model is tagged
 * with its own path and has setters, so its fields can be filled in by code as well as by Gson.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

@JooxApiAnnotation(value = "/GetDialogsList", arrayTypes = {Conversation.class}, arrayKeys = {"Dialogs"})
public class Conversation extends BaseModel {

    @SerializedName("UserId")
    private long userId;
    @SerializedName("AvatarUrl")
    private String avatarUrl;
    @SerializedName("UserName")
    private String userName;
    // Any value above 0 makes setMessageAge draw the date in the accent colour.
    @SerializedName("CountNoReadMessage")
    private int unreadMessagesCount;
    // Unix time in seconds; setMessageAge multiplies it by 1000 before building a date.
    @SerializedName("LastMessageUnixDate")
    private long lastMessageUnixDateTimestamp;
    @SerializedName("LastMessage")
    String lastMessageText;

    public long getUserId() {
        return userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public int getUnreadMessagesCount() {
        return unreadMessagesCount;
    }

    public long getLastMessageUnixDateTimestamp() {
        return lastMessageUnixDateTimestamp;
    }

    public String getLastMessageText() {
        return lastMessageText;
    }

    // One message of a conversation. Setters cover the recipient, sender and text fields, but only
    // id, sender id, sender avatar and text have getters, and id has no setter, so only Gson fills
    // it.
    @JooxApiAnnotation("/GetDialog")
    public static class Message extends BaseModel {
        @SerializedName("Id")
        private long id;
        @SerializedName("SenderId")
        private long senderId;
        @SerializedName("RecipientId")
        private long recipientId;
        @SerializedName("SenderName")
        private String senderName;
        @SerializedName("RecipientName")
        private String recipientName;
        @SerializedName("Text")
        private String text;
        @SerializedName("SenderAvatarUrl")
        private String senderAvatarUrl;

        public long getId() {
            return id;
        }

        public String getSenderAvatarUrl() {
            return senderAvatarUrl;
        }

        public long getSenderId() {
            return senderId;
        }

        public String getText() {
            return text;
        }

        public void setRecipientId(long recipientId) {
            this.recipientId = recipientId;
        }

        public void setRecipientName(String recipientName) {
            this.recipientName = recipientName;
        }

        public void setSenderId(long senderId) {
            this.senderId = senderId;
        }

        public void setSenderAvatarUrl(String senderAvatarUrl) {
            this.senderAvatarUrl = senderAvatarUrl;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
