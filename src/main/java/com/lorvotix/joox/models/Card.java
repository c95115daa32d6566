/*
 * Gson model of a card holding its name and a uid from JSON, which getId returns as the card's id.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.bases.BaseModel;

public class Card extends BaseModel {

    @SerializedName("name")
    private String name;
    @SerializedName("uid")
    private long uid;

    public String getName() {
        return name;
    }

    public long getId() {
        return uid;
    }
}
