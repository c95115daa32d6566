/*
 * Carries one list of song search results, stored without copying.
 */
package com.lorvotix.joox.messages;

import com.lorvotix.joox.models.Song;

import java.util.ArrayList;

public class GetSearchResultsSongsEvent {
    public final ArrayList<Song> songs;

    public GetSearchResultsSongsEvent(ArrayList<Song> songs) {
        this.songs = songs;
    }
}
