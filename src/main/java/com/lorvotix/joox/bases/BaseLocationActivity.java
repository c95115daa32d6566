/*
 * Subclasses call getLocation. Without the fine-location permission, it requests both location
 * permissions and runs getLocation again once they are granted. With the permission, it asks the
 * best enabled provider for a single update through fixListener. onDestroy cancels any request
 * still pending. requestSingleFix, SingleFixListener and LOCATION_PERMISSIONS are package-visible,
 * so BaseLocationFragment follows the same steps.
 */
package com.lorvotix.joox.bases;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lorvotix.boilerplate.interfaces.LocationListener;

/**
 * Fetches one location fix on request, asking for the location permission first. The fix is kept
 * in location and reported to onLocation; a refused permission, or no location provider, is
 * reported to onLocationDenied.
 */
public abstract class BaseLocationActivity extends BaseActivity implements LocationListener {

    /**
     * Request code that onRequestPermissionsResult matches to pick out this class's own request.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 301;
    static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    protected Location location;

    private final android.location.LocationListener fixListener = new SingleFixListener() {
        @Override
        public void onLocationChanged(Location fix) {
            // Stored before onLocation runs, so the subclass can also read the field inside its
            // callback.
            location = fix;
            onLocation(fix);
        }
    };

    public void getLocation() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(LOCATION_PERMISSIONS, LOCATION_PERMISSION_REQUEST);
        } else if (!requestSingleFix(this, fixListener)) {
            onLocationDenied();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // Only the first result, fine location, decides; an empty array, as when the request
            // is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Going back through getLocation re-checks the permission before asking for the
                // fix.
                getLocation();
            } else {
                onLocationDenied();
            }
        }
    }

    @Override
    protected void onDestroy() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            // Removes fixListener so a single update still pending is not delivered to a destroyed
            // activity.
            locationManager.removeUpdates(fixListener);
        }
        super.onDestroy();
    }

    /**
     * Asks the best enabled provider for one fix, delivered later on the main thread. False when
     * no provider is enabled.
     */
    @SuppressWarnings("MissingPermission")
    static boolean requestSingleFix(Context context, android.location.LocationListener listener) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // An empty Criteria sets no accuracy or power needs; true limits the choice to enabled
        // providers, giving null if none is.
        String provider = locationManager.getBestProvider(new Criteria(), true);
        if (provider == null) {
            return false;
        }
        // A null Looper delivers on the calling thread's looper, so this must run on a thread that
        // has one.
        locationManager.requestSingleUpdate(provider, listener, null);
        return true;
    }

    /**
     * Leaves only onLocationChanged for subclasses; the provider and status callbacks are ignored.
     */
    abstract static class SingleFixListener implements android.location.LocationListener {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
