/*
 * Result for the "/GetSupportInfo" path, holding a Key string and a list of Card models; both are
 * read-only and null when their JSON key is missing.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

import java.util.ArrayList;

@JooxApiAnnotation("/GetSupportInfo")
public class SupportInfoResult extends BaseModel {

    @SerializedName("Key")
    private String key;
    @SerializedName("Cards")
    private ArrayList<Card> cards;

    public String getKey() {
        return key;
    }

    public ArrayList<Card> getCards() {
        return cards;
    }
}
