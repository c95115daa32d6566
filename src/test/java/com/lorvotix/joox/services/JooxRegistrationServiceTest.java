/*
 * Checks that the Firebase instance token reaches the stub server as user 1's push id. This
 * happens once through a normal login and once through a token refresh that is the process's first
 * action, using a session already stored on the device.
 */
package com.lorvotix.joox.services;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lorvotix.joox.Host;
import com.lorvotix.joox.enums.PreferenceKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JooxRegistrationServiceTest {
    @Test
    public void logInRegistersThePushToken() {
        Host host = new Host();
        host.logIn("fan@joox.test", "secret1");
        // Registration runs asynchronously after login, so the token match is awaited.
        host.await(() -> FirebaseInstanceId.getInstance().getToken().equals(StubServer.state().user(1).pushId));
    }

    /** The device kept Fan One's session from an earlier run; the token refresh is the first thing this process does. */
    @Test
    public void aTokenRefreshThatStartsTheProcessReachesTheBackend() {
        Application app = RuntimeEnvironment.getApplication();
        // The stub maps the kept session to user 1, and the same id is written to preferences
        // below, so the service's requests carry a session the stub knows.
        StubServer.state().sessions.put("kept-session", 1L);
        // commit writes synchronously, so the values are in place before the host starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(PreferenceKeys.SESSION_ID.getKey(), "kept-session")
                .putLong(PreferenceKeys.USER_ID.getKey(), 1).commit();
        Host host = new Host();
        // No login runs here; only the kept session identifies the user to the refresh.
        app.startService(new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName()));
        host.await(() -> FirebaseInstanceId.getInstance().getToken().equals(StubServer.state().user(1).pushId));
    }
}
