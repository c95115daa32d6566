/*
 * Defines a callback that builds a click handler for one venue item.
 */
package com.lorvotix.joox.interfaces;

import android.view.View;

import com.lorvotix.joox.models.Venue;

public interface VenueClickListener {
    View.OnClickListener onVenueTapped(Venue venue, int position);
}
