/*
 * Defines a callback that builds a click handler for one support item.
 */
package com.lorvotix.joox.interfaces;

import android.view.View;

import com.lorvotix.joox.models.Support;

public interface SupportClickListener {
    View.OnClickListener onSupportTapped(Support support, int position);
}
