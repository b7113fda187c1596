package com.welrevel.znzi.utils.location;

import android.location.Location;

/**
 * Result of one LocationTracker run.
 */
public interface ILocationTrackerListener {
    void onFindLocation(Location location);

    void onTimeOut();

    void onError();

    /** The device's location switch is off; by default handled like an error. */
    default void notOpenLocationSwitch() {
        onError();
    }
}
