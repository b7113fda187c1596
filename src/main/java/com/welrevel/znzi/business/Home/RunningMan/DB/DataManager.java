/*
 * Filters and writes run records through one RealmHelper, which reads the whole stored list on
 * each query. Every lookup here starts from queryRecordList(master) and filters that result in
 * stored order. The two-argument insert methods set a text field on the given record before
 * storing it.
 */
package com.welrevel.znzi.business.Home.RunningMan.DB;

import com.welrevel.znzi.business.Home.RunningMan.Bean.SportMotionRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries and updates of the locally stored run records.
 */
public class DataManager {
    private final RealmHelper mRealmHelper;

    public DataManager(RealmHelper realmHelper) {
        mRealmHelper = realmHelper;
    }

    public void insertSportRecord(SportMotionRecord record) {
        mRealmHelper.insertOrUpdate(record);
    }

    /**
     * Stores the max heart value entered for the run (str1).
     */
    public void insertSportRecord(SportMotionRecord record, String heartValue) {
        // Changes the caller's object as well as what gets stored.
        record.setStr1(heartValue);
        mRealmHelper.insertOrUpdate(record);
    }

    /**
     * Stores the server's tip for the run's heart value (str2).
     */
    public void insertSportRecordTip(SportMotionRecord record, String tip) {
        record.setStr2(tip);
        mRealmHelper.insertOrUpdate(record);
    }

    public void deleteSportRecord() {
        mRealmHelper.deleteAll();
    }

    public List<SportMotionRecord> queryRecordList(String master) {
        List<SportMotionRecord> result = new ArrayList<>();
        for (SportMotionRecord record : mRealmHelper.queryAll()) {
            // A null master returns an empty list, and records with a null master never match.
            if (master != null && master.equals(record.getMaster())) {
                result.add(record);
            }
        }
        return result;
    }

    /**
     * The user's runs of one day; dateTag as yyyy-MM-dd (server records may carry yyyyMMdd).
     */
    public List<SportMotionRecord> queryRecordList(String master, String dateTag) {
        List<SportMotionRecord> result = new ArrayList<>();
        // Hyphens are dropped on both sides, so the yyyy-MM-dd and yyyyMMdd forms of one day
        // compare equal. A null dateTag becomes "", so it matches only records whose tag holds
        // nothing but hyphens.
        String day = dateTag == null ? "" : dateTag.replace("-", "");
        for (SportMotionRecord record : queryRecordList(master)) {
            if (record.getDateTag() != null && day.equals(record.getDateTag().replace("-", ""))) {
                result.add(record);
            }
        }
        return result;
    }

    public SportMotionRecord queryRecord(String master, long startTime, long endTime) {
        for (SportMotionRecord record : queryRecordList(master)) {
            // The first record in stored order with both times equal wins; the result is null when
            // none matches.
            if (record.getmStartTime() != null && record.getmStartTime() == startTime
                    && record.getmEndTime() != null && record.getmEndTime() == endTime) {
                return record;
            }
        }
        return null;
    }

    public void closeRealm() {
        mRealmHelper.close();
    }
}
