package com.lorvotix.joox.application;

import com.lorvotix.joox.Host;

/**
 * The host's part (Robolectric picks this class over Joox by its name): each test is a new process,
 * and a device gives every app a native library folder, which Robolectric leaves unset and Fresco's
 * loader reads.
 */
public class TestJoox extends Joox {
    @Override
    public void onCreate() {
        Host.newProcess(this);
        getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
        super.onCreate();
    }
}
