/*
 * Builds a URL query string from parameters added with chained put calls. A LinkedHashMap keeps
 * insertion order, so the output follows call order, and a repeated key keeps its first position
 * but takes the last value.
 */
package com.dortano.multicriteriasdk.bean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 获取标准体重接口的查询参数；toString 给出 "k1=v1&k2=v2" 形式的查询串。
 */
public class StandardBodyData {

    private final Map<String, String> params = new LinkedHashMap<>();

    public StandardBodyData put(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The separator goes before every pair except the first; with no parameters the result
            // is an empty string.
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                // Keys and values are form-encoded in UTF-8, and a null value becomes an empty
                // string, so put("h", null) yields "h="; a null key makes URLEncoder throw.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // The platform always supports UTF-8, so this branch is not expected to run.
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }
}
