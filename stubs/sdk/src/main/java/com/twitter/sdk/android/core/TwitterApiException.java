// Stand-in for Twitter Kit (not served by any registry): a call the Twitter API refused, with its error code.
package com.twitter.sdk.android.core;

public class TwitterApiException extends TwitterException {
    private final int errorCode;

    public TwitterApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
