// Stand-in for ActiveAndroid's Select (see com.activeandroid.ActiveAndroid).
package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Has no distinct() or all(), unlike ActiveAndroid's Select, which can put DISTINCT or ALL after
 * SELECT.
 */
public final class Select {
    private final String columns;

    public Select() {
        columns = "*";
    }

    public Select(String... columns) {
        this.columns = columns.length == 0 ? "*" : String.join(", ", columns);
    }

    public From from(Class<? extends Model> table) {
        return new From(table, "SELECT " + columns, false);
    }
}
