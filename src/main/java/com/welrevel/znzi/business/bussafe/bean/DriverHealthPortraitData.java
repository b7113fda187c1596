/*
 * Holds one page of drivers' health portraits and the office tree used to filter them. A caller
 * fills a DriverHealthPortraitData through its setters and reads the current page from healthList.
 * Each HealthInfo carries one driver's three office names, his suggestion list and the address of
 * his portrait page. Office nests other Office objects through childenOffices, so a company holds
 * branches and a branch holds fleets, to any depth.
 */
package com.welrevel.znzi.business.bussafe.bean;

import cn.qqtheme.framework.entity.WheelItem;
import java.util.List;

/**
 * Reply data of getHealtharchivesPage: a page of drivers' health portraits; count is the total.
 */
public class DriverHealthPortraitData {

    /**
     * Total number of matching drivers across all pages, not the size of healthList; it stays 0
     * until set.
     */
    private int count;
    /**
     * Only the drivers of the current page; null until set, so check it before reading its size.
     */
    private List<HealthInfo> healthList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the held list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public List<HealthInfo> getHealthList() {
        return healthList;
    }

    public void setHealthList(List<HealthInfo> healthList) {
        this.healthList = healthList;
    }

    /**
     * A driver, the offices (company, branch, fleet) he belongs to, his health labels and the page
     * of his portrait.
     */
    public static class HealthInfo {

        private String id;
        private String name;
        private String officeName1;
        private String officeName2;
        private String officeName3;
        private String url;
        /**
         * Per-driver suggestions, in the same UserSuggestList type that HealthLableBean uses for a
         * single driver.
         */
        private List<UserSuggestList> userSuggestList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOfficeName1() {
            return officeName1;
        }

        public void setOfficeName1(String officeName1) {
            this.officeName1 = officeName1;
        }

        public String getOfficeName2() {
            return officeName2;
        }

        public void setOfficeName2(String officeName2) {
            this.officeName2 = officeName2;
        }

        public String getOfficeName3() {
            return officeName3;
        }

        public void setOfficeName3(String officeName3) {
            this.officeName3 = officeName3;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<UserSuggestList> getUserSuggestList() {
            return userSuggestList;
        }

        public void setUserSuggestList(List<UserSuggestList> userSuggestList) {
            this.userSuggestList = userSuggestList;
        }
    }

    /**
     * An office to filter by, with its child offices (null for a leaf).
     */
    public static class Office implements WheelItem {

        private String id;
        private String name;
        /**
         * Recursive: each child is again an Office that may have its own children, so the whole
         * tree needs a recursive walk. An empty list and null both mean no children, and readers
         * must handle both.
         */
        private List<Office> childenOffices;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Office> getChildenOffices() {
            return childenOffices;
        }

        public void setChildenOffices(List<Office> childenOffices) {
            this.childenOffices = childenOffices;
        }

        /**
         * Leaves every field null, for code that fills the office through its setters.
         */
        public Office() {
        }

        /**
         * Stores the given child list itself, so later changes to that list change this office's
         * children.
         */
        public Office(String id, String name, List<Office> childenOffices) {
            this.id = id;
            this.name = name;
            this.childenOffices = childenOffices;
        }
    }
}
