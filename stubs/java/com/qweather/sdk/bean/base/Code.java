// Stand-in for QWeather SDK (not served): API status codes.
package com.qweather.sdk.bean.base;

public enum Code {
    OK("200"), NO_DATA("204"), VERIFICATION_ERROR("400"), AUTH_ERROR("401"), EXCEED_LIMIT("402"),
    PERMISSION_ERROR("403"), INVALID_LOCATION("404"), TOO_MANY_REQUESTS("429"), SERVER_ERROR("500");

    private final String code;

    Code(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static Code buildCode(String code) {
        for (Code c : values()) if (c.code.equals(code)) return c;
        return SERVER_ERROR;
    }
}
