package com.lorvotix.joox.application;

/**
 * The host's part (Robolectric picks this class over Joox by its name): a device gives every app a
 * native library folder, which Robolectric leaves unset and Fresco's loader reads.
 */
public class TestJoox extends Joox {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
        super.onCreate();
    }
}
