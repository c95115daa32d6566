/*
 * Requests the location permissions or a single fix on every onStart and removes fixListener in
 * onStop, reusing BaseLocationActivity's helpers. Unlike the activity, it does not store a fix and
 * only passes it to onLocation. After a grant, the fix is requested directly, without re-checking
 * the permission.
 */
package com.lorvotix.joox.bases;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.annotation.NonNull;

import com.lorvotix.boilerplate.interfaces.LocationListener;

/**
 * Asks for one location fix each time the fragment starts, as BaseLocationActivity does on
 * request.
 */
public abstract class BaseLocationFragment extends BaseFragment implements LocationListener {

    private static final int LOCATION_PERMISSION_REQUEST = 302;

    private final android.location.LocationListener fixListener = new BaseLocationActivity.SingleFixListener() {
        @Override
        public void onLocationChanged(Location fix) {
            // A single update can arrive after the fragment has detached; it is then dropped.
            if (isAttached()) {
                onLocation(fix);
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(BaseLocationActivity.LOCATION_PERMISSIONS, LOCATION_PERMISSION_REQUEST);
        } else if (!BaseLocationActivity.requestSingleFix(context, fixListener)) {
            onLocationDenied();
        }
    }

    @Override
    public void onStop() {
        // context comes from onAttach, so it is set from onStart through onStop.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(fixListener);
        }
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only this class's own request code is acted on; other results are ignored.
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BaseLocationActivity.requestSingleFix(context, fixListener);
            } else {
                onLocationDenied();
            }
        }
    }
}
