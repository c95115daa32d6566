/*
 * Receives menu and back taps, each given the tapped view directly.
 */
package com.lorvotix.joox.interfaces;

import android.view.View;

public interface ToolbarClickListener {
    void onMenuButtonTapped(View v);

    void onBackButtonTapped(View v);
}
