// Stand-in for ActiveAndroid's From (see com.activeandroid.ActiveAndroid): the FROM part of a
// Select or Delete, with its conditions; values are bound as arguments.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final String head;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> arguments = new ArrayList<>();
    private String orderBy;
    private String groupBy;
    private String limit;
    private String offset;

    From(Class<? extends Model> type, String head, boolean delete) {
        this.type = type;
        this.head = head;
        this.delete = delete;
    }

    public From where(String clause) {
        return and(clause);
    }

    public From where(String clause, Object... args) {
        return and(clause, args);
    }

    public From and(String clause, Object... args) {
        return join("AND", clause, args);
    }

    public From or(String clause, Object... args) {
        return join("OR", clause, args);
    }

    private From join(String op, String clause, Object... args) {
        if (where.length() > 0) where.append(' ').append(op).append(' ');
        where.append('(').append(clause).append(')');
        for (Object a : args) arguments.add(a instanceof Boolean ? ((Boolean) a ? 1 : 0) : a instanceof Model ? ((Model) a).getId() : a);
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From groupBy(String groupBy) {
        this.groupBy = groupBy;
        return this;
    }

    public From limit(int limit) {
        return limit(String.valueOf(limit));
    }

    public From limit(String limit) {
        this.limit = limit;
        return this;
    }

    public From offset(int offset) {
        return offset(String.valueOf(offset));
    }

    public From offset(String offset) {
        this.offset = offset;
        return this;
    }

    public String toSql() {
        // Builds no JOIN or alias part, unlike ActiveAndroid's From, which also offers as() and
        // join methods with on() or using().
        StringBuilder sql = new StringBuilder(head).append(" FROM ").append(TableInfo.of(type).getTableName());
        if (where.length() > 0) sql.append(" WHERE ").append(where);
        if (groupBy != null) sql.append(" GROUP BY ").append(groupBy);
        if (orderBy != null) sql.append(" ORDER BY ").append(orderBy);
        if (limit != null) sql.append(" LIMIT ").append(limit);
        if (offset != null) sql.append(" OFFSET ").append(offset);
        return sql.toString();
    }

    public String[] getArguments() {
        String[] args = new String[arguments.size()];
        for (int i = 0; i < args.length; i++) args[i] = arguments.get(i) == null ? null : arguments.get(i).toString();
        return args;
    }

    /** The matching rows; a Delete removes them and returns null. */
    public <T extends Model> List<T> execute() {
        if (delete) {
            ActiveAndroid.execSQL(toSql(), arguments.toArray());
            return null;
        }
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(toSql(), getArguments());
        return TableInfo.of(type).readAll(cursor);
    }

    /** The first matching row, or null. */
    public <T extends Model> T executeSingle() {
        if (delete) {
            execute();
            return null;
        }
        limit(1);
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public boolean exists() {
        return count() > 0;
    }

    public int count() {
        String sql = "SELECT COUNT(*) FROM (" + toSql().replaceFirst("^DELETE", "SELECT *") + ")";
        try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql, getArguments())) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
