// Stand-in for QWeather SDK (not served): response languages.
package com.qweather.sdk.bean.base;

public enum Lang {
    ZH_HANS("zh"), ZH_HANT("zh-hant"), EN("en"), JA("ja"), KO("ko"), DE("de"), FR("fr"), ES("es"), RU("ru");

    private final String code;

    Lang(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
