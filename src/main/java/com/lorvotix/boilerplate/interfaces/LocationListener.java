package com.lorvotix.boilerplate.interfaces;

import android.location.Location;

/**
 * Interface definition for a callback to be invoked once a new Location has been found.
 */
public interface LocationListener {
    void onLocation(Location location);
    /**
     * Called instead of onLocation when location access is refused.
     */
    void onLocationDenied();
}
