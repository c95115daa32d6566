/*
 * Gson model whose only field is the list of genre names read from the JSON key Genres.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

import java.util.ArrayList;

@JooxApiAnnotation("/Genres")
public class Genre extends BaseModel {

    @SerializedName("Genres")
    private ArrayList<String> genres;

    public ArrayList<String> getGenres() {
        return genres;
    }
}
