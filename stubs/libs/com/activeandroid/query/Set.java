// Stand-in for ActiveAndroid's Set (see com.activeandroid.ActiveAndroid): the SET and WHERE parts of
// an Update; values are bound as arguments.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Set {
    private final Class<? extends Model> type;
    private final String set;
    private String where;
    private final List<Object> arguments = new ArrayList<>();

    Set(Class<? extends Model> type, String set, Object... args) {
        this.type = type;
        this.set = set;
        arguments.addAll(Arrays.asList(args));
    }

    /**
     * Arguments from an earlier where call stay bound here, unlike ActiveAndroid, whose Set clears
     * its where arguments on each where call.
     */
    public Set where(String where) {
        this.where = where;
        return this;
    }

    public Set where(String where, Object... args) {
        this.where = where;
        arguments.addAll(Arrays.asList(args));
        return this;
    }

    public String toSql() {
        String sql = "UPDATE " + TableInfo.of(type).getTableName() + " SET " + set;
        return where == null ? sql : sql + " WHERE " + where;
    }

    public void execute() {
        Object[] args = arguments.toArray();
        for (int i = 0; i < args.length; i++) if (args[i] instanceof Boolean) args[i] = (Boolean) args[i] ? 1 : 0;
        ActiveAndroid.execSQL(toSql(), args);
    }
}
