/*
 * Carries a page count and a current page index for a request body; both are boxed Integers, so an
 * unset field stays null instead of zero.
 */
package com.lorvotix.joox.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PagingModel {
    @Expose
    @SerializedName("Count")
    private Integer count;
    @Expose
    @SerializedName("CurrentPageIndex")
    private Integer currentPageIndex;


    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCurrentPageIndex(Integer currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

}
