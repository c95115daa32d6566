// Stand-in for ActiveAndroid (not served by any registry): a row of the table its class names.
// Each @Column field is a column; the table and its indexes are made on first use. A row that breaks a
// unique column is not saved.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class Model {
    private static final Set<Class<?>> createdTables = new HashSet<>();

    private Long mId;

    public final Long save() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String table = tableName(getClass());
        // Each class's table and indexes are made here on that class's first save or select in a
        // run, while ActiveAndroid makes them when the database is first opened.
        ensureTable(getClass());
        ContentValues values = new ContentValues();
        try {
            // Field types other than numbers and booleans, such as a Date or another Model, are
            // stored here as their toString text, while ActiveAndroid stores a Date as its time in
            // milliseconds and a Model by its row id.
            for (Field field : columns(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                if (value == null) values.putNull(name);
                else if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
                else if (value instanceof Double || value instanceof Float) values.put(name, ((Number) value).doubleValue());
                else if (value instanceof Number) values.put(name, ((Number) value).longValue());
                else values.put(name, value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (mId == null) {
            long id = db.insert(table, null, values);
            if (id != -1) mId = id;
        } else {
            db.update(table, values, "Id=?", new String[]{mId.toString()});
        }
        return mId;
    }

    static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static synchronized void ensureTable(Class<?> type) {
        if (createdTables.contains(type)) return;
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String table = tableName(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            Column column = field.getAnnotation(Column.class);
            sql.append(", ").append(column.name()).append(' ').append(sqlType(field.getType()));
            if (column.unique()) sql.append(" UNIQUE");
        }
        db.execSQL(sql.append(')').toString());
        for (Field field : columns(type)) {
            Column column = field.getAnnotation(Column.class);
            if (column.index()) {
                db.execSQL("CREATE INDEX IF NOT EXISTS index_" + table + "_" + column.name() + " ON " + table + " (" + column.name() + ")");
            }
        }
        createdTables.add(type);
    }

    private static String sqlType(Class<?> type) {
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class) return "INTEGER";
        return "TEXT";
    }

    /** Runs a SELECT on the table of the given class; the values of the WHERE clause are bound. */
    @SuppressWarnings("unchecked")
    public static <T extends Model> List<T> select(Class<? extends Model> type, String where, String[] args, String orderBy) {
        ensureTable(type);
        List<T> rows = new ArrayList<>();
        Cursor cursor = ActiveAndroid.getDatabase().query(tableName(type), null, where, args, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                T row = (T) type.newInstance();
                row.load(cursor);
                rows.add(row);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    void load(Cursor cursor) throws IllegalAccessException {
        mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
        for (Field field : columns(getClass())) {
            int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
            Class<?> type = field.getType();
            if (cursor.isNull(index) && !type.isPrimitive()) field.set(this, null);
            else if (type == long.class || type == Long.class) field.set(this, cursor.getLong(index));
            else if (type == int.class || type == Integer.class) field.set(this, cursor.getInt(index));
            else if (type == short.class || type == Short.class) field.set(this, cursor.getShort(index));
            else if (type == double.class || type == Double.class) field.set(this, cursor.getDouble(index));
            else if (type == float.class || type == Float.class) field.set(this, cursor.getFloat(index));
            else if (type == boolean.class || type == Boolean.class) field.set(this, cursor.getInt(index) != 0);
            else field.set(this, cursor.getString(index));
        }
    }
}
