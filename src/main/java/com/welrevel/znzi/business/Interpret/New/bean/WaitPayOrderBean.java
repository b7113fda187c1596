/*
 * Wraps a String code and msg around a DataBean holding the hospitalDiagnosis, medicationSitution
 * and selfHealthDesc texts and two String lists, listIssue and listImgs; code is a String, so
 * compare it as text.
 */
package com.welrevel.znzi.business.Interpret.New.bean;

import java.util.List;

public class WaitPayOrderBean {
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

    public static class DataBean {
        private String hospitalDiagnosis;
        private String medicationSitution;
        private String selfHealthDesc;
        /**
         * Either list may be null rather than empty when unfilled; nothing here defaults them.
         */
        private List<String> listIssue;
        private List<String> listImgs;

        public String getHospitalDiagnosis() {
            return hospitalDiagnosis;
        }

        public String getMedicationSitution() {
            return medicationSitution;
        }

        public String getSelfHealthDesc() {
            return selfHealthDesc;
        }

        public List<String> getListIssue() {
            return listIssue;
        }

        public List<String> getListImgs() {
            return listImgs;
        }
    }
}
