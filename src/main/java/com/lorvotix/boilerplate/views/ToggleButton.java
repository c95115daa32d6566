package com.lorvotix.boilerplate.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button with two states kept as the view's activated state: its owner calls setActivated, a
 * click does not toggle it. The layout's background and text colour state lists
 * (state_activated) show the state.
 */
public class ToggleButton extends Button {

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
