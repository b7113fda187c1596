/*
 * Wraps a string code, a message and a data object of three lists. The first is a per-date monitor
 * list, whose entries pair an imgId with a timePoint. The other two are the after and before
 * lists, which share one type pairing a reportDate with image strings. All three are read only
 * through getters.
 */
package com.welrevel.znzi.business.reports.bean;

import java.util.List;

public class SleepStatusScatterBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The after and before lists share UserMonitorAfterBeforeListBean, so one rendering path can
     * serve both. Nothing in the type marks which list an entry came from.
     */
    public static class DataBean {
        private List<UserMonitorListBean> userMonitorList;
        private List<UserMonitorAfterBeforeListBean> userMonitorAfterList;
        private List<UserMonitorAfterBeforeListBean> userMonitorBeforeList;

        public List<UserMonitorListBean> getUserMonitorList() {
            return userMonitorList;
        }

        public List<UserMonitorAfterBeforeListBean> getUserMonitorAfterList() {
            return userMonitorAfterList;
        }

        public List<UserMonitorAfterBeforeListBean> getUserMonitorBeforeList() {
            return userMonitorBeforeList;
        }

        /**
         * Groups the points of one date string. The date is held once per group, not on each
         * ListBean, so a point read out of its group loses its date.
         */
        public static class UserMonitorListBean {
            private String date;
            private List<ListBean> list;

            public String getDate() {
                return date;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String imgId;
                private String timePoint;

                public String getImgId() {
                    return imgId;
                }

                public String getTimePoint() {
                    return timePoint;
                }
            }
        }

        /**
         * Holds one reportDate string with a list of image strings. imgs may be null as well as
         * empty.
         */
        public static class UserMonitorAfterBeforeListBean {
            private String reportDate;
            private List<String> imgs;

            public String getReportDate() {
                return reportDate;
            }

            public List<String> getImgs() {
                return imgs;
            }
        }
    }
}
