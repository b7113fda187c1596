package com.welrevel.znzi.utils.location;

import android.location.Address;

/**
 * The address found for a location (null when none).
 */
public interface IReverseGeocoderListener {
    void onResult(Address address);
}
