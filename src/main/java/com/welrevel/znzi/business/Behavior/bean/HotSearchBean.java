/*
 * A mutable wrapper for the hot search list, with an int code. Each entry carries an id, the
 * search text and a count. The list stays null until set.
 */
package com.welrevel.znzi.business.Behavior.bean;

import java.util.List;

/**
 * Reply of getTopSearchList: the hot plan searches; huntCount is how often each was searched.
 */
public class HotSearchBean {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String actionText;
        /**
         * An int that defaults to 0 when the reply omits it.
         */
        private int huntCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getActionText() {
            return actionText;
        }

        public void setActionText(String actionText) {
            this.actionText = actionText;
        }

        public int getHuntCount() {
            return huntCount;
        }

        public void setHuntCount(int huntCount) {
            this.huntCount = huntCount;
        }
    }
}
