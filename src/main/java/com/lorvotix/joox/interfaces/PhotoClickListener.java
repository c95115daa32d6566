/*
 * Defines a callback that builds a click handler for one photo.
 */
package com.lorvotix.joox.interfaces;

import android.view.View;

import com.lorvotix.joox.models.Photo;

public interface PhotoClickListener {
    View.OnClickListener onPhotoTapped(Photo photo);
}
