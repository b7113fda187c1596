/*
 * Builder-style settings that LocationTracker reads when it starts. Each setter returns the same
 * object so calls can be chained. GPS and network are on by default, passive is off, and the
 * timeout is 10 000 ms.
 */
package com.welrevel.znzi.utils.location;

/**
 * Which providers LocationTracker listens to, how long it waits and how often it updates.
 */
public class TrackerOptions {
    private boolean makeGPS = true;
    private boolean makeNetwork = true;
    private boolean makePassive;
    /**
     * In milliseconds; passed directly to Handler.postDelayed in LocationTracker.
     */
    private long timeOut = 10_000L;
    /**
     * minTime (ms) and minDistance are passed unchanged to requestLocationUpdates. Their defaults
     * of zero ask for every update, although the tracker stops after the first one.
     */
    private long minTime;
    private float minDistance;

    public TrackerOptions setMakeGPS(boolean makeGPS) {
        this.makeGPS = makeGPS;
        return this;
    }

    public TrackerOptions setMakeNetwork(boolean makeNetwork) {
        this.makeNetwork = makeNetwork;
        return this;
    }

    public TrackerOptions setMakePassive(boolean makePassive) {
        this.makePassive = makePassive;
        return this;
    }

    public TrackerOptions setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public TrackerOptions setMinTime(long minTime) {
        this.minTime = minTime;
        return this;
    }

    public TrackerOptions setMinDistance(float minDistance) {
        this.minDistance = minDistance;
        return this;
    }

    public boolean isMakeGPS() {
        return makeGPS;
    }

    public boolean isMakeNetwork() {
        return makeNetwork;
    }

    public boolean isMakePassive() {
        return makePassive;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public long getMinTime() {
        return minTime;
    }

    public float getMinDistance() {
        return minDistance;
    }
}
