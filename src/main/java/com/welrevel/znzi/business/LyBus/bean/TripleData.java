/*
 * Carries one triple-check reply: a status code, a message and one TripleBean for a bus stage. A
 * TripleBean holds the bus and route details, the record status, the checklist rows as
 * TripleCheckBean and the pictures of faults. Every field is a String or a list with plain getters
 * and setters, so the codes described in the comments must be compared as text.
 */
package com.welrevel.znzi.business.LyBus.bean;

import java.util.List;

/**
 * Reply of getBusTripleCheck: one stage of a bus's triple check (before departure, in service,
 * after return) with its checklist and the pictures of what was found wrong.
 */
public class TripleData {

    private int code;
    private String msg;
    private TripleBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public TripleBean getData() {
        return data;
    }

    public void setData(TripleBean data) {
        this.data = data;
    }

    /**
     * jsonRecordStatus "0" submitted, "1" not yet; date is "yyyyMMdd".
     */
    public static class TripleBean {

        private String stationName;
        private String routeName;
        /**
         * Eight digits in "yyyyMMdd" order, so parsing needs that exact pattern and not a
         * separated one.
         */
        private String date;
        /**
         * Compare with equals on "0" or "1"; it is text, not a number.
         */
        private String jsonRecordStatus;
        /**
         * busLicence and busNumber identify the bus this stage belongs to.
         */
        private String busLicence;
        private String busNumber;
        /**
         * Checklist rows in the order received.
         */
        private List<TripleCheckBean> list;
        /**
         * Picture paths for the faults found; this class does not say whether they are full URLs.
         */
        private List<String> errorImg;

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getRouteName() {
            return routeName;
        }

        public void setRouteName(String routeName) {
            this.routeName = routeName;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getJsonRecordStatus() {
            return jsonRecordStatus;
        }

        public void setJsonRecordStatus(String jsonRecordStatus) {
            this.jsonRecordStatus = jsonRecordStatus;
        }

        public String getBusLicence() {
            return busLicence;
        }

        public void setBusLicence(String busLicence) {
            this.busLicence = busLicence;
        }

        public String getBusNumber() {
            return busNumber;
        }

        public void setBusNumber(String busNumber) {
            this.busNumber = busNumber;
        }

        public List<TripleCheckBean> getList() {
            return list;
        }

        /**
         * The setters let the checklist be replaced, for instance after rows are changed before
         * sending.
         */
        public void setList(List<TripleCheckBean> list) {
            this.list = list;
        }

        public List<String> getErrorImg() {
            return errorImg;
        }

        public void setErrorImg(List<String> errorImg) {
            this.errorImg = errorImg;
        }

        /**
         * One checklist row; state "1" normal, "2" abnormal with errorDetail.
         */
        public static class TripleCheckBean {

            /**
             * Identifier of the row's template entry, kept as text.
             */
            private String tempId;
            private String item;
            private String info;
            /**
             * The requirement the item is judged against, shown as received.
             */
            private String technicalRequire;
            /**
             * Text "1" or "2"; any other value matches neither case.
             */
            private String state;
            /**
             * Only meaningful when state is "2"; for a normal row it may be empty.
             */
            private String errorDetail;

            public String getTempId() {
                return tempId;
            }

            public void setTempId(String tempId) {
                this.tempId = tempId;
            }

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getTechnicalRequire() {
                return technicalRequire;
            }

            public void setTechnicalRequire(String technicalRequire) {
                this.technicalRequire = technicalRequire;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getErrorDetail() {
                return errorDetail;
            }

            public void setErrorDetail(String errorDetail) {
                this.errorDetail = errorDetail;
            }
        }
    }
}
