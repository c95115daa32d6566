/*
 * Carries one list of artist search results, stored without copying.
 */
package com.lorvotix.joox.messages;

import com.lorvotix.joox.models.Artist;

import java.util.ArrayList;

public class GetSearchResultsEvent {
    public final ArrayList<Artist> artists;

    public GetSearchResultsEvent(ArrayList<Artist> artists) {
        this.artists = artists;
    }
}
