// Stand-in for LitePal (not served): base of stored models; save() inserts or updates, delete() removes.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalDb;

public class LitePalSupport {
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /**
     * Exceptions from open, values or update propagate to the caller here; LitePal's save catches
     * them and returns false.
     */
    public boolean save() {
        SQLiteDatabase db = LitePalDb.open(getClass());
        ContentValues cv = LitePalDb.values(this);
        String table = LitePalDb.table(getClass());
        if (baseObjId > 0) {
            return db.update(table, cv, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table, null, cv);
        if (id > 0) baseObjId = id;
        return id > 0;
    }

    public int delete() {
        if (baseObjId <= 0) return 0;
        int rows = LitePalDb.open(getClass()).delete(LitePalDb.table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
