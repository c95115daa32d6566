/*
 * Outer response wrapper whose Data key holds the song lists; getData returns null if that key is
 * absent.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SongListV2ResponseModel {

    @Expose
    @SerializedName("Data")
    private SongListV2DataResponse data;

    public SongListV2DataResponse getData() {
        return data;
    }

}
