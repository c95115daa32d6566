/*
 * Defines a callback that builds a click handler for one event item.
 */
package com.lorvotix.joox.interfaces;

import android.view.View;

import com.lorvotix.joox.models.Event;

public interface EventClickListener {
    /**
     * The position is a boxed Integer, so it may be null.
     */
    View.OnClickListener onEventClicked(Event event, Integer position);
}
