// Stand-in for ActiveAndroid's Model (see ActiveAndroid): a row of the class's table.
package com.activeandroid;

import android.database.Cursor;

import java.util.List;

public abstract class Model {
    private Long mId = null;

    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    /** Inserts the row, or updates it when it was saved or loaded before; returns its id. */
    public final Long save() {
        TableInfo table = TableInfo.of(getClass());
        if (mId == null) {
            mId = ActiveAndroid.getDatabase().insert(table.name, null, table.values(this));
        } else {
            ActiveAndroid.getDatabase().update(table.name, table.values(this), table.idName + "=?",
                    new String[]{String.valueOf(mId)});
        }
        return mId;
    }

    public final void delete() {
        if (mId == null) return;
        TableInfo table = TableInfo.of(getClass());
        ActiveAndroid.getDatabase().delete(table.name, table.idName + "=?", new String[]{String.valueOf(mId)});
    }

    /**
     * Each call builds a new object, unlike ActiveAndroid, whose entity cache returns the instance
     * already loaded for that id.
     */
    public static <T extends Model> T load(Class<T> type, long id) {
        TableInfo table = TableInfo.of(type);
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(
                "SELECT * FROM " + table.name + " WHERE " + table.idName + "=?", new String[]{String.valueOf(id)});
        List<T> rows = table.readAll(cursor);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static void delete(Class<? extends Model> type, long id) {
        TableInfo table = TableInfo.of(type);
        ActiveAndroid.getDatabase().delete(table.name, table.idName + "=?", new String[]{String.valueOf(id)});
    }

    @Override
    public String toString() {
        return TableInfo.of(getClass()).name + "@" + mId;
    }
}
