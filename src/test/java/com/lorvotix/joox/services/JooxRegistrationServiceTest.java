package com.lorvotix.joox.services;

import static org.junit.Assert.assertEquals;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lorvotix.joox.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JooxRegistrationServiceTest {
    @Test
    public void logInRegistersThePushToken() {
        Host host = new Host();
        host.logIn("fan@joox.test", "secret1");
        host.await(() -> FirebaseInstanceId.getInstance().getToken().equals(StubServer.state().user(1).pushId));
    }
}
