/*
 * Builds the string to be signed from a map of parameters.
 */
package com.dortano.multicriteriasdk.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 签名串：参数按键名排序后拼成 "k1=v1&k2=v2"，空值不参与。
 */
public class SignUtils {

    public static String createLinkString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Natural String order, so uppercase keys sort before lowercase ones.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            // An empty value drops its key too, and & goes only between kept pairs; e.g. {b=2,
            // a=1, c=""} gives a=1&b=2.
            if (value == null || value.length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(value);
        }
        return sb.toString();
    }
}
