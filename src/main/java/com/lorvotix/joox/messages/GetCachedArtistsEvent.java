/*
 * Carries cached artist and trending artist lists from the producer to whoever handles the event.
 * The constructor stores both list references as given, so the sender and receivers share the same
 * lists.
 */
package com.lorvotix.joox.messages;

import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.TrendingArtist;

import java.util.ArrayList;

public class GetCachedArtistsEvent {
    /**
     * The reference is final, but the list itself can still be changed.
     */
    public final ArrayList<Artist> artists;
    public final ArrayList<TrendingArtist> trendingArtists;

    public GetCachedArtistsEvent(ArrayList<Artist> artists, ArrayList<TrendingArtist> trendingArtists) {
        this.artists = artists;
        this.trendingArtists = trendingArtists;
    }
}
