/*
 * Holds code and msg with a nested DataBean of an id and name; code is a String here, unlike the
 * int code of most sibling beans, so compare it as text.
 */
package com.welrevel.znzi.business.Interpret.New.bean;

public class SingleDoctorDataBean {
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
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
