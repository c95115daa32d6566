/*
 * Defines a callback that builds a click handler for one artist row.
 */
package com.lorvotix.joox.interfaces;

import android.view.View;

import com.lorvotix.joox.models.Artist;

/**
 * Implementations return a View.OnClickListener tied to the given artist and position, to be set
 * on a view.
 */
public interface ArtistClickListener {
    View.OnClickListener onArtistTapped(Artist artist, int position);
}
