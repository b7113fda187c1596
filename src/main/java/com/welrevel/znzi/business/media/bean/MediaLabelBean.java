/*
 * Getter/setter holder for the tab catalogue response, with the tabs under data.newsCatalog; each
 * level is null until set, so callers must check data and newsCatalog before building tabs.
 */
package com.welrevel.znzi.business.media.bean;

import java.util.List;

/**
 * Response of the health news/lecture catalogue: code "0" means success, and data lists the tabs
 * (name shown, type sent back when a tab loads its list).
 */
public class MediaLabelBean {

    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    public static class DataBean {

        /**
         * Kept in the order received; null until set, and nothing here rejects an empty list or
         * duplicate entries.
         */
        private List<NewsCatalogBean> newsCatalog;

        public List<NewsCatalogBean> getNewsCatalog() {
            return newsCatalog;
        }

        public void setNewsCatalog(List<NewsCatalogBean> newsCatalog) {
            this.newsCatalog = newsCatalog;
        }

        public static class NewsCatalogBean {

            private String name;
            /**
             * Not checked or normalised here; two tabs could carry the same type, and a null
             * passes through unchanged to whatever loads the list.
             */
            private String type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
