/*
 * Defines a callback that builds a click handler for one reward item.
 */
package com.lorvotix.joox.interfaces;

import android.view.View;

import com.lorvotix.joox.models.Reward;

public interface RewardClickListener {
    View.OnClickListener onRewardClicked(Reward reward, Integer position);
}
