/*
 * Holds the reply for one daily reminder: code and msg wrap a single DataBean. That DataBean
 * carries the reminder's name, start date and count, the offices it covers, and the advice
 * templates to choose from. Fields are plain and unchecked, so any missing value stays null, and
 * the two object lists are stored as the references given.
 */
package com.welrevel.znzi.business.bussafe.bean;

import java.util.List;

/**
 * Reply of getDailyAdviceByUserId: a daily reminder task and what is needed to edit it.
 */
public class DailyAdviceInfoBean {

    /**
     * Reply status as text; nothing in this class checks it.
     */
    private String code;
    private String msg;
    /**
     * Null when the reply carries no data, so read getData() through a null check.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * officeName holds the bus numbers the reminder covers, officeIds the subsidiaries of the
     * office; startDate is "yyyyMMdd".
     */
    public static class DataBean {

        private String depot;
        /**
         * This count is kept as text, unlike the int userCount in BusBeforeWorkUnSignBean, so code
         * that handles both must parse this one.
         */
        private String userCount;
        private String name;
        private String startDate;
        /**
         * A list of strings rather than a single string, so it can be null, empty or hold several
         * entries.
         */
        private List<String> officeName;
        /**
         * officeId is a single id, while officeIds packs several ids into one string. This class
         * does not split it, so callers must separate the ids in the way the source writes them.
         */
        private String officeId;
        private String officeIds;
        /**
         * Office choices as OfficeData items, kept as given; the list may be null.
         */
        private List<OfficeData> officeList;
        /**
         * A plain string set apart from the adviceTemplate list, whose items are ChooseWindowGroup
         * subclasses each carrying a contentDesc.
         */
        private String defaultAdviceTemplate;
        private List<AdviceTemplateData> adviceTemplate;

        public String getDepot() {
            return depot;
        }

        public void setDepot(String depot) {
            this.depot = depot;
        }

        public String getUserCount() {
            return userCount;
        }

        public void setUserCount(String userCount) {
            this.userCount = userCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public List<String> getOfficeName() {
            return officeName;
        }

        public void setOfficeName(List<String> officeName) {
            this.officeName = officeName;
        }

        public String getOfficeId() {
            return officeId;
        }

        public void setOfficeId(String officeId) {
            this.officeId = officeId;
        }

        public String getOfficeIds() {
            return officeIds;
        }

        public void setOfficeIds(String officeIds) {
            this.officeIds = officeIds;
        }

        public List<OfficeData> getOfficeList() {
            return officeList;
        }

        public void setOfficeList(List<OfficeData> officeList) {
            this.officeList = officeList;
        }

        public String getDefaultAdviceTemplate() {
            return defaultAdviceTemplate;
        }

        public void setDefaultAdviceTemplate(String defaultAdviceTemplate) {
            this.defaultAdviceTemplate = defaultAdviceTemplate;
        }

        public List<AdviceTemplateData> getAdviceTemplate() {
            return adviceTemplate;
        }

        public void setAdviceTemplate(List<AdviceTemplateData> adviceTemplate) {
            this.adviceTemplate = adviceTemplate;
        }
    }
}
