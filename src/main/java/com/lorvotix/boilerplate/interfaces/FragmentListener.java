/*
 * Callbacks for a fragment being attached, running, and the work finishing.
 */
package com.lorvotix.boilerplate.interfaces;

import android.app.Fragment;

public interface FragmentListener {
    void onAttached(Fragment fragment);
    void onRunning(Fragment fragment);
    void onFinished();
}
