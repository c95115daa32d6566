/*
 * Defines a callback that builds a click handler for one friend item.
 */
package com.lorvotix.joox.interfaces;

import android.view.View;

import com.lorvotix.joox.models.Friend;

public interface FriendClickListener {
    View.OnClickListener onFriendTapped(Friend friend, int position);
}
