/*
 * Wraps the artist list response, whose payload sits under the Data key.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArtistListV2ResponseModel {
    @Expose
    @SerializedName("Data")
    private ArtistListV2DataResponse data;

    /**
     * Returns null if the response had no Data key.
     */
    public ArtistListV2DataResponse getData() {
        return data;
    }
}
