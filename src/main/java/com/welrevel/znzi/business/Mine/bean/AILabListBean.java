/*
 * Holds the parsed AI lab reply: an int status code, a message and a data object wrapping the list
 * of features, each with a title, description, icon and target. The class has only getters, so
 * nothing in it sets the fields.
 */
package com.welrevel.znzi.business.Mine.bean;

import java.util.List;

/**
 * Reply of getAILibInfo: the "AI lab" features, each opening a web page (target).
 */
public class AILabListBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Returned as stored; it stays null when nothing has filled it.
         */
        private List<ItemListBean> itemList;

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public static class ItemListBean {
            private String title;
            private String description;
            /**
             * icon and target are kept as plain text; no base URL is added here, unlike the
             * archive pictures in UserArchivesRecordBean.
             */
            private String icon;
            private String target;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getIcon() {
                return icon;
            }

            public String getTarget() {
                return target;
            }
        }
    }
}
