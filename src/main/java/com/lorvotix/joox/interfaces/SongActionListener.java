/*
 * Defines callbacks that build play and pause click handlers for a song.
 */
package com.lorvotix.joox.interfaces;

import android.view.View;

import com.lorvotix.joox.models.Song;

public interface SongActionListener {
    /**
     * Play takes the position, but pause takes only the song.
     */
    View.OnClickListener onPlaySong(Song song, int position);
    View.OnClickListener onPauseSong(Song song);
}
