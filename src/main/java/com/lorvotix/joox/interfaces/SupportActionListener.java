/*
 * Defines callbacks that build play and pause click handlers for a support item.
 */
package com.lorvotix.joox.interfaces;

import android.view.View;

import com.lorvotix.joox.models.Support;

public interface SupportActionListener {
    /**
     * The parameter is a Support even though the method is named for songs.
     */
    View.OnClickListener onPlaySong(Support song, int position);
    View.OnClickListener onPauseSong(Support song);
}
