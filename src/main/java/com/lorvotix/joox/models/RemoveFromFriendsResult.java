/*
 * Empty result type whose annotation names "/FriendRemove"; it declares no fields.
 */
package com.lorvotix.joox.models;

import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

@JooxApiAnnotation("/FriendRemove")
public class RemoveFromFriendsResult extends BaseModel{
}
