/*
 * Reverse-geocodes a location to its locality and sub-locality. parserAddress starts a new thread
 * for each call and asks the platform Geocoder for at most one result. It posts either the Address
 * or the exception back to the listener on the main looper.
 */
package com.welrevel.znzi.utils.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.welrevel.znzi.business.reports.bean.Address;

import java.util.List;
import java.util.Locale;

/**
 * Reverse geocoding with the platform Geocoder, off the main thread; the result comes back on it.
 */
public class LocationUtils {

    public static void parserAddress(Context context, Location location, IReverseGeocoderListener listener) {
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // Stays null when no Geocoder is present or no result is found. In both cases
                // onResult receives null rather than onError being called.
                Address address = null;
                if (Geocoder.isPresent()) {
                    List<android.location.Address> list = new Geocoder(app, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        address = new Address();
                        address.setLocality(list.get(0).getLocality());
                        address.setSubLocality(list.get(0).getSubLocality());
                    }
                }
                final Address result = address;
                main.post(() -> listener.onResult(result));
            } catch (final Exception e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }
}
