// Stand-in for ActiveAndroid (not served by any registry): the start of a SELECT query.
package com.activeandroid.query;

import com.activeandroid.Model;

public class Select {
    public From from(Class<? extends Model> table) {
        return new From(table);
    }
}
