/*
 * Login result model holding only the numeric Id that Gson reads and getId returns.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

@JooxApiAnnotation("/Authorize")
public class Login extends BaseModel {

    @SerializedName("Id")
    private long id;

    public long getId() {
        return id;
    }

}
