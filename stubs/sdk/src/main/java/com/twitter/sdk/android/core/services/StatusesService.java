// Stand-in for Twitter Kit (not served by any registry): posts statuses for the signed-in user and
// keeps them, refusing a repeated status with Twitter's duplicate code 187.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterApiException;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;
import java.util.List;

public class StatusesService {
    private final SessionManager<TwitterSession> sessionManager;
    private final List<Tweet> posted = new ArrayList<>();

    public StatusesService(SessionManager<TwitterSession> sessionManager) {
        this.sessionManager = sessionManager;
    }

    /**
     * Only the status is used, and every other argument is ignored; nothing reaches Twitter. Posts
     * are kept in memory for this run only, so duplicate code 187 covers just this run's posts.
     * The callback runs at once, before update returns.
     */
    public void update(String status, Long inReplyToStatusId, Boolean possiblySensitive, Double latitude,
                       Double longitude, String placeId, Boolean displayCoordinates, Boolean trimUser,
                       Callback<Tweet> callback) {
        if (sessionManager.getActiveSession() == null) {
            callback.failure(new TwitterException("No signed-in Twitter user"));
            return;
        }
        for (Tweet tweet : posted) {
            if (tweet.text.equals(status)) {
                callback.failure(new TwitterApiException(187, "Status is a duplicate"));
                return;
            }
        }
        Tweet tweet = new Tweet(posted.size() + 1, status);
        posted.add(tweet);
        callback.success(new Result<>(tweet));
    }
}
