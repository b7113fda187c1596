// Stand-in for Baidu Location SDK (not served): locates through the platform LocationManager and hands fixes to the registered listeners.
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private static boolean sAgreePrivacy;

    private final Context mContext;
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final LocationListener mPlatformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
            if (mOption.scanSpan < 1000) stop();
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

    /** Needs setAgreePrivacy(true) first, as the SDK does. */
    public LocationClient(Context context) throws Exception {
        if (!sAgreePrivacy) throw new Exception("Please call LocationClient.setAgreePrivacy(true) first");
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setAgreePrivacy(boolean agree) {
        sAgreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) mOption = option;
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    @SuppressLint("MissingPermission")
    public void start() {
        if (mStarted) return;
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return;
        // Only one platform provider is used, GPS or network, and locationMode is not read,
        // whereas the SDK combines several sources to get a fix.
        String provider = mOption.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            lm.requestLocationUpdates(provider, Math.max(1000, mOption.scanSpan), 0f, mPlatformListener, Looper.getMainLooper());
            mStarted = true;
            Location last = lm.getLastKnownLocation(provider);
            if (last != null) deliver(last);
        } catch (SecurityException | IllegalArgumentException e) {
            for (BDAbstractLocationListener l : new ArrayList<>(mListeners)) {
                l.onLocDiagnosticMessage(BDLocation.TypeServerError, 8, e.getMessage());
            }
        }
    }

    public void stop() {
        if (!mStarted) return;
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) lm.removeUpdates(mPlatformListener);
        mStarted = false;
    }

    private void deliver(Location location) {
        BDLocation bd = new BDLocation();
        // Coordinates pass through as the platform gives them, whatever coorType asks for, and no
        // address is filled in; the SDK converts each fix to the requested coordinate system.
        bd.setLatitude(location.getLatitude());
        bd.setLongitude(location.getLongitude());
        bd.setRadius(location.getAccuracy());
        bd.setDirection(location.hasBearing() ? location.getBearing() : -1f);
        bd.setSpeed(location.getSpeed());
        bd.setTimeMillis(location.getTime());
        boolean gps = LocationManager.GPS_PROVIDER.equals(location.getProvider());
        bd.setLocType(gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        float acc = location.getAccuracy();
        bd.setGpsAccuracyStatus(!gps ? BDLocation.GPS_ACCURACY_UNKNOWN
                : acc <= 10 ? BDLocation.GPS_ACCURACY_GOOD : acc <= 30 ? BDLocation.GPS_ACCURACY_MID : BDLocation.GPS_ACCURACY_BAD);
        for (BDAbstractLocationListener l : new ArrayList<>(mListeners)) l.onReceiveLocation(bd);
    }
}
