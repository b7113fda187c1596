/*
 * Pairs a status code and message with a single DataBean holding a title and a url string; every
 * field starts null and changes only through its setter.
 */
package com.welrevel.znzi.business.phy.bean;

public class DynamicMenuBean {
    private String code;
    private String msg;
    private DataBean data;
    public static class DataBean {
        private String title;
        /**
         * Stored exactly as set; the bean does not check that url is well formed or non-empty.
         */
        private String url;
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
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

}
