/*
 * Gets one location fix from the system LocationManager. startTracker clears any earlier run and
 * sets running. It registers the listener on each allowed and enabled provider, queues each
 * provider's last known fix, and schedules the timeout. Whichever of a fix or the timeout arrives
 * first calls stopTracker, which clears running, so every later fix or timeout is dropped by the
 * running check. Updates, queued fixes and the timeout all run on the main looper.
 */
package com.welrevel.znzi.utils.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Asks the system LocationManager for one fix from the providers the options allow. The first
 * fix (or the last known one) goes to onFindLocation; with none before the timeout, onTimeOut;
 * without permission or providers, onError. The caller holds the location permission.
 */
public class LocationTracker {

    private static final String TAG = "LocationTracker";
    private final Context context;
    private final TrackerOptions options;
    private final ILocationTrackerListener listener;
    /**
     * Main-looper handler for the timeout and the queued last-known fixes, the same looper the
     * provider updates are delivered on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationManager locationManager;
    private boolean debug;
    /**
     * True from a successful start until the first fix, the timeout, or a stop. deliver and
     * onTimeout do nothing while it is false.
     */
    private boolean running;

    /**
     * Only onLocationChanged acts. Provider status and enable/disable changes are ignored, so a
     * run can still end by timeout.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeoutTask = this::onTimeout;

    private void onTimeout() {
        if (!running) return;
        stopTracker();
        log("time out");
        listener.onTimeOut();
    }

    public LocationTracker(Context context, TrackerOptions options, ILocationTrackerListener listener) {
        // Holds the application context, so the tracker keeps no reference to the caller's
        // Activity.
        this.context = context.getApplicationContext();
        // With null options the defaults apply: GPS and network providers, a 10 second timeout.
        this.options = options == null ? new TrackerOptions() : options;
        this.listener = listener;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public LocationTracker setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    private void log(String msg) {
        if (debug) Log.d(TAG, msg);
    }

    @SuppressLint("MissingPermission")
    public void startTracker() {
        if (locationManager == null) {
            listener.onError();
            return;
        }
        // Stops first, so a second start drops the previous registration and its pending timeout
        // instead of stacking them.
        stopTracker();
        running = true;
        try {
            boolean requested = false;
            // Uses |= and not ||, so every allowed provider is still requested after an earlier
            // one succeeds.
            if (options.isMakeGPS()) requested |= request(LocationManager.GPS_PROVIDER);
            if (options.isMakeNetwork()) requested |= request(LocationManager.NETWORK_PROVIDER);
            if (options.isMakePassive()) requested |= request(LocationManager.PASSIVE_PROVIDER);
            // None of the allowed providers is enabled. This reaches notOpenLocationSwitch, which
            // calls onError unless the listener overrides it.
            if (!requested) {
                running = false;
                log("location switch off");
                listener.notOpenLocationSwitch();
                return;
            }
            // Schedules the timeout only after at least one provider was registered. It is
            // cancelled by stopTracker.
            handler.postDelayed(timeoutTask, options.getTimeOut());
        } catch (SecurityException e) {
            running = false;
            log("no permission: " + e.getMessage());
            listener.onError();
        }
    }

    @SuppressLint("MissingPermission")
    private boolean request(String provider) {
        if (!locationManager.isProviderEnabled(provider)) return false;
        Location last = locationManager.getLastKnownLocation(provider);
        locationManager.requestLocationUpdates(provider, options.getMinTime(), options.getMinDistance(), locationListener, Looper.getMainLooper());
        // Posting the fix, instead of calling deliver here, lets startTracker finish registering
        // the other providers and schedule the timeout first. The deliver that then runs stops all
        // of them. With several providers there can be several queued fixes; only the first is
        // delivered.
        if (last != null) handler.post(() -> deliver(last));
        return true;
    }

    private void deliver(Location location) {
        if (!running) return;
        stopTracker();
        log("location " + location);
        listener.onFindLocation(location);
    }

    public void stopTracker() {
        running = false;
        handler.removeCallbacks(timeoutTask);
        if (locationManager != null) locationManager.removeUpdates(locationListener);
    }

    /**
     * Also drops every message still queued on the handler, including last-known fixes not yet
     * delivered.
     */
    public void onDestroy() {
        stopTracker();
        handler.removeCallbacksAndMessages(null);
    }
}
