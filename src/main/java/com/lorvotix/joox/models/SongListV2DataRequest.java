/*
 * Request body for the song list with page size, page index and a term string, each marked @Expose
 * so Gson writes it even when set to serialize only exposed fields; there are no getters.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SongListV2DataRequest {

    @Expose
    @SerializedName("Count")
    private int count;
    @Expose
    @SerializedName("CurrentPageIndex")
    private int currentPageIndex;
    @Expose
    @SerializedName("Term")
    private String term;

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
