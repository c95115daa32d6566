/*
 * Result of a follow call; the JSON IsFollow flag is stored as following and read back through
 * isFollowing.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

@JooxApiAnnotation("/FollowUser")
public class FollowResult extends BaseModel {

    @SerializedName("IsFollow")
    private boolean following;

    public boolean isFollowing() {
        return following;
    }

}
