/*
 * Reply type for the /UnFollowUser call, exposing the IsFollow value the server returns after the
 * request.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

@JooxApiAnnotation("/UnFollowUser")
public class UnfollowResult extends BaseModel{
    @SerializedName("IsFollow")
    private boolean following;

    public boolean isFollowing()
    {
        return following;
    }
}
