/*
 * Wraps the getDailyAdviceListByUserId reply: one DataBean for each driver who signed today's
 * reminder, with the car, the signature time and a report flag. All fields are text and stay null
 * until set.
 */
package com.welrevel.znzi.business.bussafe.bean;

import java.util.List;

/**
 * Reply of getDailyAdviceListByUserId: the drivers who signed today's reminder.
 */
public class OnDutyDailyAdviceBean {

    private String code;
    private String msg;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A single signed reminder, with no nested lists.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String carNumber;
        /**
         * Kept as text in whatever format it was set, so it must be parsed before it can be
         * compared or sorted as a time.
         */
        private String signatureTime;
        /**
         * A text flag, not a boolean, so compare it with equals; nothing here defines its values
         * beyond that.
         */
        private String isReport;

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

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getSignatureTime() {
            return signatureTime;
        }

        public void setSignatureTime(String signatureTime) {
            this.signatureTime = signatureTime;
        }

        public String getIsReport() {
            return isReport;
        }

        public void setIsReport(String isReport) {
            this.isReport = isReport;
        }
    }
}
