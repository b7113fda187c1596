/*
 * Holds one page of drivers and their rest periods. sizeCount is the total number of drivers,
 * while data holds only this page. Each dataBean is one driver with his office, a text rest status
 * and the begin and end dates of his rest.
 */
package com.welrevel.znzi.business.bussafe.bean;

import java.util.List;

/**
 * Data of getBusUserList: a page of drivers with their rest days; sizeCount is the total.
 */
public class SetRestBean {

    /**
     * Stays 0 until set; it plays the role that count plays in the other page beans.
     */
    private int sizeCount;
    /**
     * Null until set; holds only the current page.
     */
    private List<dataBean> data;

    public int getSizeCount() {
        return sizeCount;
    }

    public void setSizeCount(int sizeCount) {
        this.sizeCount = sizeCount;
    }

    public List<dataBean> getData() {
        return data;
    }

    public void setData(List<dataBean> data) {
        this.data = data;
    }

    /**
     * status "0" resting from beginDate to endDate ("yyyyMMdd"), "1" not resting.
     */
    public static class dataBean {

        private String userId;
        private String userName;
        private String officeName;
        /**
         * Note the reverse coding: "0" means resting and "1" means not resting. beginDate and
         * endDate only apply when the status is "0".
         */
        private String status;
        private String beginDate;
        private String endDate;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
