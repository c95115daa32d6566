package com.lorvotix.joox.enums;

/**
 * Keys of the values kept in PreferencesUtil: the session tokens the server sends back, the
 * signed-in user's id and whether the push token reached the server.
 */
public enum PreferenceKeys {
    FIRST_TOKEN("first_token"),
    REFRESH_TOKEN("refresh_token"),
    SESSION_ID("session_id"),
    USER_ID("user_id"),
    SENT_TOKEN_TO_SERVER("sent_token_to_server");

    private final String key;

    PreferenceKeys(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
