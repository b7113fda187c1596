/*
 * Holds the points summary for one driver: the current total and a list of change rows. Both
 * levels are plain holders with no checks. Numbers are kept as text, and an absent list stays
 * null.
 */
package com.welrevel.znzi.business.bussafe.bean;

import java.util.List;

/**
 * Data of busUserPointList: the driver's points now and the month's point changes.
 */
public class BusPointsDetailsData {

    /**
     * Kept as text, so showing it needs no conversion, but adding to it does.
     */
    private String userPoint;
    /**
     * Rows of point changes; setList keeps the caller's list itself, so edits to that list change
     * this object.
     */
    private List<Details> list;

    public String getUserPoint() {
        return userPoint;
    }

    public void setUserPoint(String userPoint) {
        this.userPoint = userPoint;
    }

    public List<Details> getList() {
        return list;
    }

    public void setList(List<Details> list) {
        this.list = list;
    }

    /**
     * changeType "1" gained, otherwise spent; createDate "yyyyMMddHHmmss".
     */
    public static class Details {

        private String changeTitle;
        private String changeType;
        /**
         * pointChange and pointAfter are text. The direction of the change is carried by
         * changeType, so a display that prints a plus or minus sign must read changeType.
         */
        private String pointChange;
        private String pointAfter;
        /**
         * Because the format has fixed-width digits, two createDate strings sort as text in the
         * same order as by time; for example, "20xx0102..." sorts after "20xx0101...". Any other
         * arithmetic on the value needs parsing.
         */
        private String createDate;

        public String getChangeTitle() {
            return changeTitle;
        }

        public void setChangeTitle(String changeTitle) {
            this.changeTitle = changeTitle;
        }

        public String getChangeType() {
            return changeType;
        }

        public void setChangeType(String changeType) {
            this.changeType = changeType;
        }

        public String getPointChange() {
            return pointChange;
        }

        public void setPointChange(String pointChange) {
            this.pointChange = pointChange;
        }

        public String getPointAfter() {
            return pointAfter;
        }

        public void setPointAfter(String pointAfter) {
            this.pointAfter = pointAfter;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
