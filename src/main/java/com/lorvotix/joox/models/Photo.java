/*
 * Describes one photo as an id plus a resize URL read from JSON. Its annotation names the
 * "/GetPhotos" path and pairs the array key "Photos" with this same class; the fields are
 * package-visible and also have setters.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

@JooxApiAnnotation(arrayKeys = "Photos", arrayTypes = Photo.class, value = "/GetPhotos")
public class Photo extends BaseModel {
    @SerializedName("Id")
    long id;
    @SerializedName("ResizeUrl")
    String resizeUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getResizeUrl() {
        return resizeUrl;
    }

    public void setResizeUrl(String resizeUrl) {
        this.resizeUrl = resizeUrl;
    }
}
