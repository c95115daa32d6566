/*
 * Login result model whose only field is the numeric Id that Gson reads and getId returns.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

@JooxApiAnnotation("/AuthorizeWithFacebook")
public class FacebookLogin extends BaseModel {

    @SerializedName("Id")
    private long id;

    public long getId() {
        return id;
    }
}
