/*
 * Starts JooxRegistrationService whenever Firebase refreshes the instance token, so the new token
 * gets sent to the server.
 */
package com.lorvotix.joox.services;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class JooxIDListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, JooxRegistrationService.class);
        startService(intent);
    }
}
