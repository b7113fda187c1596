/*
 * A mutable wrapper for a list of analyses. Each ListBean holds only an id, an update time and the
 * analysis text. list stays null until set, so callers must check it before iterating.
 */
package com.welrevel.znzi.business.Behavior.bean;

import java.util.List;

/**
 * Reply of findActivityRecordAll: the health manager's analyses of campaign abnormal records.
 */
public class HealthyProtectionBean {

    private String code;
    private String msg;
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * updateTime is "yyyyMMddHHmmss".
     */
    public static class ListBean {

        private String id;
        /**
         * The value uses the fixed-width, 14-digit format given above. Because every value has the
         * same length and zero padding, plain string comparison orders entries chronologically.
         */
        private String updateTime;
        private String analysisContent;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getAnalysisContent() {
            return analysisContent;
        }

        public void setAnalysisContent(String analysisContent) {
            this.analysisContent = analysisContent;
        }
    }
}
