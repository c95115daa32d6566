/*
 * Defines a callback that builds a click handler for one fan item.
 */
package com.lorvotix.joox.interfaces;

import android.view.View;

import com.lorvotix.joox.models.Fan;

public interface FanClickListener {
    View.OnClickListener onFanTapped(Fan fan, Integer position);
}
