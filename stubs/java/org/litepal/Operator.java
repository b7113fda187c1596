// Stand-in for LitePal (not served): queries over the stored models (order/limit/find, deleteAll).
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Operator {
    public static FluentQuery order(String column) {
        FluentQuery q = new FluentQuery();
        q.order = column;
        return q;
    }

    public static int deleteAll(Class<?> modelClass) {
        return LitePalDb.open(modelClass).delete(LitePalDb.table(modelClass), null, null);
    }

    /**
     * Unlike LitePal's FluentQuery, which also offers where, select, offset and count, this query
     * can only set an order and a limit before find.
     */
    public static class FluentQuery {
        String order;
        String limit;

        public FluentQuery order(String column) {
            order = column;
            return this;
        }

        public FluentQuery limit(int value) {
            limit = String.valueOf(value);
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            List<T> list = new ArrayList<>();
            Cursor c = LitePalDb.open(modelClass).query(LitePalDb.table(modelClass), null, null, null, null, null,
                    order == null ? null : order.toLowerCase(), limit);
            try {
                Field idField = LitePalSupport.class.getDeclaredField("baseObjId");
                idField.setAccessible(true);
                while (c.moveToNext()) {
                    T model = modelClass.getDeclaredConstructor().newInstance();
                    LitePalDb.fill(model, c);
                    if (model instanceof LitePalSupport) idField.setLong(model, c.getLong(c.getColumnIndexOrThrow("id")));
                    list.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                c.close();
            }
            return list;
        }
    }
}
