package com.welrevel.znzi.business.Home.bean;

import java.util.HashMap;

/**
 * EventBus message asking the home tabs to open an interpretation's details; the map holds
 * interpretType and the ids that type needs (userId, dailyId, date, deviceId ...).
 */
public class InterpretReportDetailsMsg {
    private HashMap hashMap;

    public InterpretReportDetailsMsg(HashMap hashMap) {
        this.hashMap = hashMap;
    }

    public HashMap getHashMap() {
        return hashMap;
    }
}
