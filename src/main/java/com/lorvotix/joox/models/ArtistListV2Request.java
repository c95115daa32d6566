/*
 * Builds the JSON body for the artist list call from a paging block and a search term. Both fields
 * are set through setters, with no constructor arguments.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArtistListV2Request {
    @Expose
    @SerializedName("Paging")
    private PagingModel paging;

    /**
     * With default Gson settings, a null term is left out of the JSON.
     */
    @Expose
    @SerializedName("Term")
    private String term;

    public void setPaging(PagingModel paging) {
        this.paging = paging;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
