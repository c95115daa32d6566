/*
 * JSON request parameters. Pagination puts the page index and item count, for example page 2 with
 * 20 items.
 */
package com.lorvotix.joox.classes;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiParams extends JSONObject {

    public static class Pagination extends ApiParams {

        public Pagination(int currentPage, int countToReturn) throws JSONException {
            put("CurrentPageIndex", currentPage);
            put("Count", countToReturn);
        }
    }
}
