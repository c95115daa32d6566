/*
 * Result holding the JSON HaveLike flag, stored as liked and returned by isLiked.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

@JooxApiAnnotation("/LikeItem")
public class LikeResult extends BaseModel {

    @SerializedName("HaveLike")
    private boolean liked;

    public boolean isLiked() {
        return liked;
    }

}
