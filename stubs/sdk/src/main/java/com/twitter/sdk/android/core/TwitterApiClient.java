// Stand-in for Twitter Kit (not served by any registry): the client of the Twitter API services.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.StatusesService;

public class TwitterApiClient {
    private final StatusesService statusesService;

    TwitterApiClient(SessionManager<TwitterSession> sessionManager) {
        statusesService = new StatusesService(sessionManager);
    }

    public StatusesService getStatusesService() {
        return statusesService;
    }
}
