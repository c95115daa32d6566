package com.lorvotix.boilerplate.utilities;

import android.util.Log;

public class LogUtil {
    private static final int CHUNK_SIZE = 4000;

    /**
     * Logs text longer than logcat's line limit as consecutive info lines of at most 4000 chars.
     */
    public static void longInfo(String tag, String text) {
        for (int start = 0; start < text.length(); start += CHUNK_SIZE) {
            Log.i(tag, text.substring(start, Math.min(text.length(), start + CHUNK_SIZE)));
        }
    }
}
