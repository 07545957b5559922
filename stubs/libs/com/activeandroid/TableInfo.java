// Part of the ActiveAndroid stand-in (see ActiveAndroid): the table of a Model class, read from its
// annotations, created in the database on first use.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TableInfo {
    private static final Map<Class<?>, TableInfo> TABLES = new ConcurrentHashMap<>();

    final Class<? extends Model> type;
    final String name;
    final String idName;
    final Map<Field, String> columns = new LinkedHashMap<>();

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getSimpleName();
        idName = table != null ? table.id() : Table.DEFAULT_ID_NAME;
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                columns.put(f, column.name().isEmpty() ? f.getName() : column.name());
            }
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (").append(idName).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<Field, String> e : columns.entrySet()) {
            sql.append(", ").append(e.getValue()).append(' ').append(sqlType(e.getKey().getType()));
        }
        ActiveAndroid.execSQL(sql.append(')').toString());
    }

    public static TableInfo of(Class<? extends Model> type) {
        return TABLES.computeIfAbsent(type, t -> new TableInfo(type));
    }

    static void clear() {
        TABLES.clear();
    }

    public String getTableName() {
        return name;
    }

    private static String sqlType(Class<?> t) {
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == String.class || t == char.class || t == Character.class || t.isEnum()) return "TEXT";
        if (t == byte[].class) return "BLOB";
        return "INTEGER";
    }

    ContentValues values(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<Field, String> e : columns.entrySet()) {
                Object v = e.getKey().get(model);
                String column = e.getValue();
                if (v == null) values.putNull(column);
                else if (v instanceof Boolean) values.put(column, (Boolean) v ? 1 : 0);
                else if (v instanceof Date) values.put(column, ((Date) v).getTime());
                else if (v instanceof Model) values.put(column, ((Model) v).getId());
                else if (v instanceof Enum) values.put(column, ((Enum<?>) v).name());
                else if (v instanceof Character) values.put(column, v.toString());
                else if (v instanceof Integer || v instanceof Short || v instanceof Byte) values.put(column, ((Number) v).intValue());
                else if (v instanceof Long) values.put(column, (Long) v);
                else if (v instanceof Float || v instanceof Double) values.put(column, ((Number) v).doubleValue());
                else if (v instanceof byte[]) values.put(column, (byte[]) v);
                else values.put(column, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    <T extends Model> T read(Cursor cursor) {
        try {
            T model = (T) newInstance(type);
            model.setId(cursor.getLong(cursor.getColumnIndexOrThrow(idName)));
            for (Map.Entry<Field, String> e : columns.entrySet()) {
                int i = cursor.getColumnIndex(e.getValue());
                if (i < 0) continue;
                Field f = e.getKey();
                Class<?> t = f.getType();
                if (cursor.isNull(i)) {
                    if (!t.isPrimitive()) f.set(model, null);
                    continue;
                }
                // Fields of a type with no branch below, such as Calendar or UUID, are skipped on
                // read and stored as their toString() text, unlike ActiveAndroid, which converts
                // such types through its TypeSerializer classes.
                Object v;
                if (t == int.class || t == Integer.class) v = cursor.getInt(i);
                else if (t == long.class || t == Long.class) v = cursor.getLong(i);
                else if (t == short.class || t == Short.class) v = cursor.getShort(i);
                else if (t == byte.class || t == Byte.class) v = (byte) cursor.getInt(i);
                else if (t == boolean.class || t == Boolean.class) v = cursor.getInt(i) != 0;
                else if (t == float.class || t == Float.class) v = cursor.getFloat(i);
                else if (t == double.class || t == Double.class) v = cursor.getDouble(i);
                else if (t == char.class || t == Character.class) v = cursor.getString(i).charAt(0);
                else if (t == String.class) v = cursor.getString(i);
                else if (t == byte[].class) v = cursor.getBlob(i);
                else if (t == Date.class) v = new Date(cursor.getLong(i));
                else if (t.isEnum()) v = Enum.valueOf((Class<Enum>) t, cursor.getString(i));
                else if (Model.class.isAssignableFrom(t)) v = Model.load((Class<? extends Model>) t, cursor.getLong(i));
                else continue;
                f.set(model, v);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T extends Model> List<T> readAll(Cursor cursor) {
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) list.add(read(cursor));
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Object newInstance(Class<?> type) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<?> c = type.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }
}
