/*
 * Holds the blood records reply in three parts: the record rows (data), the measuring periods
 * (bloodList) and which period is current (bloodPresent). Here code is text, while AILabListBean
 * keeps it as an int. Each DataBean row carries pressure, sugar and a time. Tables such as
 * XueyaAdapter read the pressure pair and createTime from a row.
 */
package com.welrevel.znzi.business.Mine.bean;

import java.util.List;

/**
 * Reply of getBloodByUserId: the user's blood records (newest first), the measuring periods
 * (bloodList) and the 1-based position of the current period (bloodPresent).
 */
public class BloodDetailsListBean {
    private String code;
    private String msg;
    private List<DataBean> data;
    private List<BloodListBean> bloodList;
    /**
     * Kept as text though it is a position. To index bloodList it has to be parsed and lowered by
     * one, so "2" picks bloodList.get(1).
     */
    private String bloodPresent;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public List<BloodListBean> getBloodList() {
        return bloodList;
    }

    public String getBloodPresent() {
        return bloodPresent;
    }

    public static class DataBean {
        private String bloodPressureHigh;
        private String bloodPressureLow;
        /**
         * Sugar and its remark share the row with pressure; the pressure table leaves them unread.
         */
        private String bloodSugar;
        private String bloodSugarRemark;
        /**
         * Raw time text, formatted for display through Utils.formatData.
         */
        private String createTime;

        public String getBloodPressureHigh() {
            return bloodPressureHigh;
        }

        public String getBloodPressureLow() {
            return bloodPressureLow;
        }

        public String getBloodSugar() {
            return bloodSugar;
        }

        public String getBloodSugarRemark() {
            return bloodSugarRemark;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    /** A measuring period, e.g. label 早餐前 with its value. */
    public static class BloodListBean {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
