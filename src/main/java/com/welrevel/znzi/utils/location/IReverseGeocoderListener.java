package com.welrevel.znzi.utils.location;

import com.welrevel.znzi.business.reports.bean.Address;

/**
 * The city and district found for a location (null when none), or the failure.
 */
public interface IReverseGeocoderListener {
    void onResult(Address address);

    void onError(Throwable throwable);
}
