/*
 * Defines a callback that builds a click handler for one follow entry.
 */
package com.lorvotix.joox.interfaces;

import android.view.View;

import com.lorvotix.joox.models.Follow;

public interface FollowClickListener {
    View.OnClickListener onFollowTapped(Follow follow, int position);
}
