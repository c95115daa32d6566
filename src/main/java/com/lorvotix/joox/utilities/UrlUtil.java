package com.lorvotix.joox.utilities;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and rewrites a url's query. Names and values are kept as they appear in the url, not
 * decoded, so a round trip leaves them unchanged.
 */
public class UrlUtil {

    /**
     * The query parameters in url order, in a map the caller may change. A null url, or one
     * without a query, gives an empty map.
     */
    public static Map<String, String> getQueryParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        int queryStart = url != null ? url.indexOf('?') : -1;
        if (queryStart < 0) return params;

        for (String pair : url.substring(queryStart + 1).split("&")) {
            if (pair.isEmpty()) continue;
            int equals = pair.indexOf('=');
            if (equals < 0) params.put(pair, "");
            else params.put(pair.substring(0, equals), pair.substring(equals + 1));
        }
        return params;
    }

    /**
     * The url with its query replaced by params, e.g. ("http://a/b.png?x=1", {x=1, width=96.0})
     * gives "http://a/b.png?x=1&width=96.0". A null url stays null.
     */
    public static String getNewUrl(String url, Map<String, String> params) {
        if (url == null) return null;
        int queryStart = url.indexOf('?');
        StringBuilder newUrl = new StringBuilder(queryStart < 0 ? url : url.substring(0, queryStart));
        String separator = "?";
        for (Map.Entry<String, String> param : params.entrySet()) {
            newUrl.append(separator).append(param.getKey()).append('=').append(param.getValue());
            separator = "&";
        }
        return newUrl.toString();
    }
}
