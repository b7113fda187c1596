/*
 * Holds a paged reply of driver summaries: code and msg wrap a DataBean with a count and a list of
 * ListBean rows. Each row gives a driver's name, office, phone, advice status and abnormal items.
 * The abnormal items reuse BusAbnormalDataListBean, the same type the single-summary reply holds.
 * Fields carry no checks, so missing ones stay null, and count reads 0 when unset.
 */
package com.welrevel.znzi.business.bussafe.bean;

import java.util.List;

/**
 * Reply of getBusSummaryAdviceList: a page of drivers' day, week or month summaries.
 */
public class DispatcherWeekAbnormalAdviceBean {

    private String code;
    private String msg;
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

    public static class DataBean {

        /**
         * Kept apart from list, so it need not equal list.size(); a pager must treat the two
         * values as independent.
         */
        private int count;
        /**
         * Null when the reply has no rows; setList stores the given list itself.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * adviceStatus: "0" to intervene, "1" waiting for the driver, "2" signed.
         */
        public static class ListBean {

            /**
             * The row's id as text; no user id is carried, so this field alone identifies the row.
             */
            private String id;
            private String name;
            private String officeName;
            private String mobile;
            /**
             * A code string. Values outside the three named in the class comment have no meaning
             * assigned here, so a switch over this field needs a default branch.
             */
            private String adviceStatus;
            private List<BusAbnormalDataListBean> busAbnormalDataList;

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

            public String getOfficeName() {
                return officeName;
            }

            public void setOfficeName(String officeName) {
                this.officeName = officeName;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAdviceStatus() {
                return adviceStatus;
            }

            public void setAdviceStatus(String adviceStatus) {
                this.adviceStatus = adviceStatus;
            }

            public List<BusAbnormalDataListBean> getBusAbnormalDataList() {
                return busAbnormalDataList;
            }

            public void setBusAbnormalDataList(List<BusAbnormalDataListBean> busAbnormalDataList) {
                this.busAbnormalDataList = busAbnormalDataList;
            }
        }
    }
}
