/*
 * Read-only response holder: an int code, a message, and a data object holding a single chart
 * address string. getData may return null.
 */
package com.welrevel.znzi.business.HealthData.bean;

public class ChartPictureBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String chartUrl;

        public String getChartUrl() {
            return chartUrl;
        }
    }
}
