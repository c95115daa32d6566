/*
 * Defines a callback that builds a click handler for one song item.
 */
package com.lorvotix.joox.interfaces;

import android.view.View;

import com.lorvotix.joox.models.Song;

public interface SongClickListener {
    View.OnClickListener onSongTapped(Song song, Integer position);
}
