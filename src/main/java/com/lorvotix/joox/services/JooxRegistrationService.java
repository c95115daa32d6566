/*
 * Fetches the current Firebase instance token on an IntentService background thread and sends it
 * to the server through ApiHelper.registerDevice. It then records in preferences whether sending
 * went through. The service acts as its own request listener but ignores both callbacks.
 */
package com.lorvotix.joox.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lorvotix.boilerplate.utilities.PreferencesUtil;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.enums.PreferenceKeys;
import com.lorvotix.joox.models.RegisterDeviceResult;

import org.json.JSONException;

public class JooxRegistrationService extends IntentService implements ApiHelper.RequestListener<RegisterDeviceResult> {

    private static final String[] TOPICS = {"global"};

    private ApiHelper apiHelper;

    private PreferencesUtil preferencesUtil;

    public JooxRegistrationService() {
        super("RegIntentService");
        this.apiHelper = ApiHelper.getInstance(this);
        this.preferencesUtil = PreferencesUtil.getInstance(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String token = FirebaseInstanceId.getInstance().getToken();
            Log.i("RegIntentService", "GCM Registration Token received");
            sendRegistrationToServer(token);

            // Set as soon as registerDevice returns without throwing. The server's reply is
            // ignored, and a JSONException is caught inside sendRegistrationToServer, so that case
            // also leaves the flag true.
            preferencesUtil.putBoolean(PreferenceKeys.SENT_TOKEN_TO_SERVER.getKey(), true);
        } catch (Exception e) {
            Log.d("RegIntentService", "Failed to complete token refresh", e);
            // Any other exception from fetching or sending marks the token as unsent.
            preferencesUtil.putBoolean(PreferenceKeys.SENT_TOKEN_TO_SERVER.getKey(), false);
        }
    }

    private void sendRegistrationToServer(String token) {
        try {
            apiHelper.registerDevice(token, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreRequest() {}

    @Override
    public void onPostRequest(ApiHelper.Response<RegisterDeviceResult> response) {}
}
