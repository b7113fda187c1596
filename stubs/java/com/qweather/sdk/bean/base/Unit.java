// Stand-in for QWeather SDK (not served): measurement units.
package com.qweather.sdk.bean.base;

public enum Unit {
    METRIC("m"), IMPERIAL("i");

    private final String code;

    Unit(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
