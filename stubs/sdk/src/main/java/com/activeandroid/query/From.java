// Stand-in for ActiveAndroid (not served by any registry): a SELECT on one Model's table, with an
// optional WHERE clause whose values are bound as parameters, and an optional ORDER BY.
package com.activeandroid.query;

import com.activeandroid.Model;

import java.util.List;

public class From {
    private final Class<? extends Model> table;
    private String where;
    private Object[] arguments = new Object[0];
    private String orderBy;

    From(Class<? extends Model> table) {
        this.table = table;
    }

    public From where(String clause, Object... args) {
        where = clause;
        arguments = args;
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public <T extends Model> List<T> execute() {
        String[] args = new String[arguments.length];
        for (int i = 0; i < args.length; i++) args[i] = String.valueOf(arguments[i]);
        return Model.select(table, where, args, orderBy);
    }
}
