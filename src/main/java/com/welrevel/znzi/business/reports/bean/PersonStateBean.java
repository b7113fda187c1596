/*
 * Holds a status summary made of a string code, a message and five named ChildStateBean parts,
 * plus a list of PersonStateItemBean rows. Each ChildStateBean is a description, an int
 * colorDegree and a percent string. Each row is an id, a description, a colorDegree string and a
 * display string. The named parts and the rows are read separately, and nothing links one to the
 * other.
 */
package com.welrevel.znzi.business.reports.bean;

import java.util.List;

public class PersonStateBean {
    private String code;
    private String msg;
    /**
     * The only field with a setter, so it is the one value a caller can change after the bean
     * exists. It defaults to false.
     */
    private boolean isShowExpendBtn;
    private ChildStateBean heartData;
    private ChildStateBean sleepData;
    private ChildStateBean breatheData;
    private ChildStateBean bmiData;
    private ChildStateBean reportData;
    private List<PersonStateItemBean> items;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getIsShowExpendBtn() {
        return isShowExpendBtn;
    }

    public void setIsShowExpendBtn(boolean isShowExpendBtn) {
        this.isShowExpendBtn = isShowExpendBtn;
    }

    public ChildStateBean getHeartData() {
        return heartData;
    }

    public ChildStateBean getSleepData() {
        return sleepData;
    }

    public ChildStateBean getBreatheData() {
        return breatheData;
    }

    public ChildStateBean getBmiData() {
        return bmiData;
    }

    public ChildStateBean getReportData() {
        return reportData;
    }

    public List<PersonStateItemBean> getItems() {
        return items;
    }

    /**
     * colorDegree is an int here, while PersonStateItemBean keeps a field with the same name as a
     * string. Comparing the two needs a parse, and percent is also text.
     */
    public static class ChildStateBean {
        private String desc;
        private int colorDegree;
        private String percent;

        public String getDesc() {
            return desc;
        }

        public int getColorDegree() {
            return colorDegree;
        }

        public String getPercent() {
            return percent;
        }
    }

    /**
     * Every field is a string. A null colorDegree or display reaches the caller as null, not as a
     * default value.
     */
    public static class PersonStateItemBean {
        private String id;
        private String desc;
        private String colorDegree;
        private String display;

        public String getId() {
            return id;
        }

        public String getDesc() {
            return desc;
        }

        public String getColorDegree() {
            return colorDegree;
        }

        public String getDisplay() {
            return display;
        }
    }
}
