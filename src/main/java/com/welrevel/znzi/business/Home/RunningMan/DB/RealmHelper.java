/*
 * Keeps all run records as one Gson-encoded list under a single preferences key. Each change reads
 * the whole list, edits it and writes it back with commit. The public methods that read or write
 * the list are synchronized on this helper. close drops the preferences handle, so any later call
 * on them throws IllegalStateException.
 */
package com.welrevel.znzi.business.Home.RunningMan.DB;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.business.Home.RunningMan.Bean.SportMotionRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The local store of run records: one JSON list in the app's private preferences "sport_record",
 * keyed by record id.
 */
public class RealmHelper {
    private static final String STORE = "sport_record";
    private static final String KEY = "records";
    private final Gson gson = new Gson();
    private SharedPreferences sp;

    public RealmHelper() {
        sp = GlobalApp.getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    private SharedPreferences store() {
        if (sp == null) {
            throw new IllegalStateException("RealmHelper closed");
        }
        return sp;
    }

    /**
     * Parses fresh objects on each call, so edits to them are not stored until they are passed
     * back through insertOrUpdate.
     */
    public synchronized List<SportMotionRecord> queryAll() {
        String json = store().getString(KEY, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<SportMotionRecord> list = gson.fromJson(json, new TypeToken<List<SportMotionRecord>>() {
        }.getType());
        // Gson yields null for a stored "null" text; an empty list is returned in that case.
        return list == null ? new ArrayList<SportMotionRecord>() : list;
    }

    private void saveAll(List<SportMotionRecord> list) {
        store().edit().putString(KEY, gson.toJson(list)).commit();
    }

    /**
     * Inserts the record, or replaces the stored one with the same id.
     */
    public synchronized void insertOrUpdate(SportMotionRecord record) {
        List<SportMotionRecord> list = queryAll();
        for (int i = 0; i < list.size(); i++) {
            Long id = list.get(i).getId();
            // A null stored id or a record with a null id makes no match, so the record is
            // appended.
            if (id != null && id.equals(record.getId())) {
                list.set(i, record);
                saveAll(list);
                return;
            }
        }
        list.add(record);
        saveAll(list);
    }

    public synchronized void deleteAll() {
        store().edit().remove(KEY).commit();
    }

    public void close() {
        sp = null;
    }
}
