/*
 * Carries a reply that lists drivers who have not yet signed in, plus per-row flags that the list
 * screen toggles. The outer object holds code, msg, a count and the rows. Each DataBean row pairs
 * the driver's id, name and rest status with two booleans that start false and can be changed only
 * through setSelected and setOpenDelete.
 */
package com.welrevel.znzi.business.bussafe.bean;

import java.util.List;

/**
 * Reply of getDailyNotSignInApp: the drivers who have not signed in before work today; userCount is
 * how many.
 */
public class BusBeforeWorkUnSignBean {

    private String code;
    private String msg;
    /**
     * Kept apart from data, so it can differ from data.size(); because it is an int, it reads 0
     * when never set.
     */
    private int userCount;
    /**
     * Null when the reply has no rows; setData stores the given list itself.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * restStatus "1" when the driver rests today; isSelected and isOpenDelete are the list's
     * batch-removal state.
     */
    public static class DataBean {

        private String userId;
        private String name;
        private String restStatus;
        /**
         * The accessors drop the is prefix, so the bean property is named selected while the field
         * is named isSelected. A tool that maps fields by name and one that maps bean properties
         * will therefore see different keys.
         */
        private boolean isSelected;
        /**
         * Follows the same naming as isSelected; both booleans are false on a new row.
         */
        private boolean isOpenDelete;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRestStatus() {
            return restStatus;
        }

        public void setRestStatus(String restStatus) {
            this.restStatus = restStatus;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public boolean isOpenDelete() {
            return isOpenDelete;
        }

        public void setOpenDelete(boolean isOpenDelete) {
            this.isOpenDelete = isOpenDelete;
        }
    }
}
