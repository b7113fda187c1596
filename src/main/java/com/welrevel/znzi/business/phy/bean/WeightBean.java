/*
 * Wraps a string code and message around one DataBean that holds a target value, a height and a
 * list of measurement entries. Each ListBean entry carries an id, val1, val2, a unit, a
 * description and a measure time, all as text. No accessor computes anything, so conversions such
 * as parsing a value for display happen in the caller.
 */
package com.welrevel.znzi.business.phy.bean;
import java.util.List;

public class WeightBean {
    private String code;
    private String msg;
    private DataBean data;
    public static class DataBean {
        /**
         * Target value and height are strings kept beside the list, so one response carries both
         * of them alongside the entries.
         */
        private String targetValue;
        private String height;
        /**
         * Null until set; an empty list and a missing list are different states that callers must
         * handle separately.
         */
        private List<ListBean> list;
        public static class ListBean {
            private String id;
            private String val1;
            private String val2;
            /**
             * Each entry has its own unit string rather than one unit shared by the whole list.
             */
            private String unit;
            private String describe;
            /**
             * measureTime is kept as text, so any ordering by time needs parsing first.
             */
            private String measureTime;
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getVal1() {
                return val1;
            }

            public void setVal1(String val1) {
                this.val1 = val1;
            }

            public String getVal2() {
                return val2;
            }

            public void setVal2(String val2) {
                this.val2 = val2;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getMeasureTime() {
                return measureTime;
            }

            public void setMeasureTime(String measureTime) {
                this.measureTime = measureTime;
            }

        }
        public String getTargetValue() {
            return targetValue;
        }

        public void setTargetValue(String targetValue) {
            this.targetValue = targetValue;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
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
