/*
 * Holds a status code, a message and a list of DataBean questions, each a question name with a
 * list of ItemListBean options. Each option carries a name, a score string and a selected flag.
 * The question and option classes implement Serializable, while the outer class does not, so
 * questions can be serialized without the status code and message.
 */
package com.welrevel.znzi.business.phy.bean;
import java.io.Serializable;
import java.util.List;

public class RelationTestBean {
    private String code;
    private String msg;
    private List<DataBean> data;
    public static class DataBean implements Serializable {
        private String questionName;
        /**
         * Serializing a DataBean writes this list too, which works only if the list object set
         * here is itself serializable.
         */
        private List<ItemListBean> itemList;
        public static class ItemListBean implements Serializable {
            private String name;
            private String score;
            /**
             * A primitive boolean, so it reads false until setSelected(true) runs; the bean does
             * not clear other options, so several options in one question can be selected at once.
             */
            private boolean selected;
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

        }
        public String getQuestionName() {
            return questionName;
        }

        public void setQuestionName(String questionName) {
            this.questionName = questionName;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

}
