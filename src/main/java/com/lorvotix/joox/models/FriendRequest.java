/*
 * Reuses every Friend field; its annotation pairs FriendRequest with the array key "Backers".
 */
package com.lorvotix.joox.models;

import com.lorvotix.joox.API.annotations.JooxApiAnnotation;

@JooxApiAnnotation(value = "/GetFriendsRequest", arrayTypes = {FriendRequest.class}, arrayKeys = {"Backers"})
public class FriendRequest extends Friend {
}
