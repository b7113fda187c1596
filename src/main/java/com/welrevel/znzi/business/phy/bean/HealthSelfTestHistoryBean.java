/*
 * Nests history in three levels. The top holds a status code, a message and a DataJsonBean, which
 * holds a list of ItemListBean groups. Each group pairs a measure time with a list of ItemBean
 * readings, and each reading is a type, desc, value and unit string. A value and its unit stay
 * separate strings that the bean never combines. Every list is stored by reference and may be
 * null.
 */
package com.welrevel.znzi.business.phy.bean;
import java.util.List;

public class HealthSelfTestHistoryBean {
    private String code;
    private String msg;
    private DataJsonBean data;
    public static class DataJsonBean {
        private List<ItemListBean> itemList;
        /**
         * One group per measure time; the bean does not sort groups or check that their times are
         * distinct.
         */
        public static class ItemListBean {
            private String measureTime;
            private List<ItemBean> item;
            /**
             * Each reading's four strings are independent; nothing here ties a unit to a type or
             * checks a value against it.
             */
            public static class ItemBean {
                private String type;
                private String desc;
                private String value;
                private String unit;
                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

            }
            public String getMeasureTime() {
                return measureTime;
            }

            public void setMeasureTime(String measureTime) {
                this.measureTime = measureTime;
            }

            public List<ItemBean> getItem() {
                return item;
            }

            public void setItem(List<ItemBean> item) {
                this.item = item;
            }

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

    public DataJsonBean getData() {
        return data;
    }

    public void setData(DataJsonBean data) {
        this.data = data;
    }

}
