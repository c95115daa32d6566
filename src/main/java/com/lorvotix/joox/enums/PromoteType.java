/*
 * Pairs each promotion kind with a numeric id and the ApiHelper request code sent for it; the
 * getters expose both.
 */
package com.lorvotix.joox.enums;

import com.lorvotix.joox.API.ApiHelper;

/**
 * PromoteType enum includes:
 * ID - the promotion id
 * RequestCode - defines the request
 */
public enum PromoteType {
    ARTIST_TWITTER(0, ApiHelper.RequestCode.PROMOTE_ARTIST_TWITTER),
    ARTIST_FACEBOOK(1, ApiHelper.RequestCode.PROMOTE_ARTIST_FACEBOOK),
    SONG_TWITTER(2, ApiHelper.RequestCode.PROMOTE_SONG_TWITTER),
    SONG_FACEBOOK(3, ApiHelper.RequestCode.PROMOTE_SONG_FACEBOOK),
    /**
     * Both follow kinds share RequestCode.FOLLOW, so only the id tells them apart.
     */
    FOLLOW_ARTIST_TWITTER(4, ApiHelper.RequestCode.FOLLOW),
    FOLLOW_ARTIST_FACEBOOK(5, ApiHelper.RequestCode.FOLLOW),

    /**
     * The event ids do not continue the 0–5 run, and Twitter (216) is listed before Facebook
     * (215), so ordinal order does not match id order.
     */
    EVENT_TWITTER(216, ApiHelper.RequestCode.PROMOTE_EVENT_TWITTER),
    EVENT_FACEBOOK(215, ApiHelper.RequestCode.PROMOTE_EVENT_FACEBOOK);

    private final ApiHelper.RequestCode requestCode;

    private final int id;

    PromoteType(int id, ApiHelper.RequestCode requestCode) {
        this.id = id;
        this.requestCode = requestCode;
    }

    public ApiHelper.RequestCode getRequestCode() {
        return requestCode;
    }

    public int getId() {
        return id;
    }
}
