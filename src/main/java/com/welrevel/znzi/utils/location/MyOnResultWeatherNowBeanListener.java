package com.welrevel.znzi.utils.location;

import com.qweather.sdk.view.QWeather;

/**
 * Weather-now result, plus the located point (Baidu coordinates) found before the request.
 */
public interface MyOnResultWeatherNowBeanListener extends QWeather.OnResultWeatherNowListener {
    void onLocation(double longitude, double latitude);
}
