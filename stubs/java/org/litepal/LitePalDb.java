// Stand-in for LitePal (not served): the SQLite store behind LitePalSupport/Operator. One table per
// model class (its simple name), one column per instance field of a plain type, plus "id".
package org.litepal;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LitePalDb {
    private static SQLiteOpenHelper sHelper;
    private static final Set<String> sCreated = new HashSet<>();

    private LitePalDb() {
    }

    @SuppressLint("PrivateApi")
    private static synchronized SQLiteDatabase db() {
        if (sHelper == null) {
            Context context;
            try {
                context = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("LitePal needs an application context", e);
            }
            // The database name and version are fixed here and onCreate and onUpgrade do nothing;
            // LitePal takes the name and version from litepal.xml and upgrades the mapped tables
            // when the version rises.
            sHelper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class && !c.getName().startsWith("org.litepal."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
                Class<?> t = f.getType();
                // Only these field types get a column; LitePal also stores java.util.Date and
                // byte[] fields, which are skipped here.
                if (t == String.class || t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        return "INTEGER";
    }

    public static String table(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    /** The open database with the table of the class created. */
    public static synchronized SQLiteDatabase open(Class<?> type) {
        SQLiteDatabase db = db();
        String table = table(type);
        // Each table is created once per process with CREATE TABLE IF NOT EXISTS and never
        // altered, so a field added to a model after its table exists gets no column; LitePal adds
        // such columns when it upgrades.
        if (sCreated.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(type)) sql.append(", ").append(f.getName().toLowerCase()).append(' ').append(sqlType(f.getType()));
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    public static ContentValues values(Object model) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                Object v = f.get(model);
                String key = f.getName().toLowerCase();
                if (v == null) cv.putNull(key);
                else if (v instanceof Boolean) cv.put(key, (Boolean) v ? 1 : 0);
                else if (v instanceof Float || v instanceof Double) cv.put(key, ((Number) v).doubleValue());
                else if (v instanceof Number) cv.put(key, ((Number) v).longValue());
                else cv.put(key, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    /** Copies one cursor row into the fields of the model. */
    public static void fill(Object model, Cursor c) throws IllegalAccessException {
        for (Field f : columns(model.getClass())) {
            int i = c.getColumnIndex(f.getName().toLowerCase());
            if (i < 0 || c.isNull(i)) continue;
            Class<?> t = f.getType();
            if (t == String.class) f.set(model, c.getString(i));
            else if (t == int.class || t == Integer.class) f.set(model, c.getInt(i));
            else if (t == long.class || t == Long.class) f.set(model, c.getLong(i));
            else if (t == short.class || t == Short.class) f.set(model, c.getShort(i));
            else if (t == float.class || t == Float.class) f.set(model, c.getFloat(i));
            else if (t == double.class || t == Double.class) f.set(model, c.getDouble(i));
            else if (t == boolean.class || t == Boolean.class) f.set(model, c.getInt(i) != 0);
        }
    }
}
