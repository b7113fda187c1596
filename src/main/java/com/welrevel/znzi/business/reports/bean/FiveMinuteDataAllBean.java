/*
 * Wraps an int code, a message and a data object made of one time zone string and a list of
 * five-minute points. Each point holds a timePoint, heartRate, occurCount, snoreCount, bodyDegree
 * and dataQuality, all as strings. Readers go through getData().getSolrList() and must check each
 * level for null.
 */
package com.welrevel.znzi.business.reports.bean;

import java.util.List;

public class FiveMinuteDataAllBean {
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

    /**
     * One time zone string is held per list, not per point. Every SolrListBean read from this data
     * shares it, and a caller formatting timePoint needs both values.
     */
    public static class DataBean {
        private String timeZone;
        private List<SolrListBean> solrList;

        public String getTimeZone() {
            return timeZone;
        }

        public List<SolrListBean> getSolrList() {
            return solrList;
        }

        /**
         * Every field is a string, timePoint and heartRate included. Callers must parse before
         * sorting or plotting numerically, and a null or non-numeric value fails at that step.
         */
        public static class SolrListBean {
            private String timePoint;
            private String heartRate;
            private String occurCount;
            private String snoreCount;
            private String bodyDegree;
            private String dataQuality;

            public String getTimePoint() {
                return timePoint;
            }

            public String getHeartRate() {
                return heartRate;
            }

            public String getOccurCount() {
                return occurCount;
            }

            public String getSnoreCount() {
                return snoreCount;
            }

            public String getBodyDegree() {
                return bodyDegree;
            }

            public String getDataQuality() {
                return dataQuality;
            }
        }
    }
}
