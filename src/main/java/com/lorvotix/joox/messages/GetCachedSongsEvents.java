/*
 * Carries cached song and trending song lists as one event. Both list references are stored
 * without copying.
 */
package com.lorvotix.joox.messages;

import com.lorvotix.joox.models.Song;
import com.lorvotix.joox.models.TrendingSong;

import java.util.ArrayList;

public class GetCachedSongsEvents {
    public final ArrayList<Song> songs;
    /**
     * The field name is singular, but it holds a whole list.
     */
    public final ArrayList<TrendingSong> trendingSong;

    public GetCachedSongsEvents(ArrayList<Song> songs, ArrayList<TrendingSong> trendingSong) {
        this.songs = songs;
        this.trendingSong = trendingSong;
    }
}
