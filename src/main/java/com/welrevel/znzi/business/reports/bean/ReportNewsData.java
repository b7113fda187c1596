/*
 * Wraps a bare list of items with no code or message fields. Each item holds a mongoId, a name, an
 * allValue, label and picture string lists, and an ori string. Only pictures and ori can be
 * changed after creation.
 */
package com.welrevel.znzi.business.reports.bean;

import java.util.List;

public class ReportNewsData {
    private List<Data> list;

    public List<Data> getList() {
        return list;
    }

    public static class Data {
        private String mongoId;
        private String name;
        private String allValue;
        private List<String> byLabel;
        private List<String> pictures;
        private String ori;

        public String getMongoId() {
            return mongoId;
        }

        public String getName() {
            return name;
        }

        public String getAllValue() {
            return allValue;
        }

        public List<String> getByLabel() {
            return byLabel;
        }

        public List<String> getPictures() {
            return pictures;
        }

        /**
         * Stores the given list itself, not a copy. Later changes to that list, or to the one
         * returned by getPictures, show through the bean.
         */
        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public String getOri() {
            return ori;
        }

        public void setOri(String ori) {
            this.ori = ori;
        }
    }
}
