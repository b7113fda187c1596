/*
 * Models a response with string code and msg fields and a data section. The data section carries
 * summary strings for a date range and a list of per-entry rows. Every value is stored as text,
 * totals and averages included, and no member sums the rows or checks the stored totals and
 * averages against them. Readers go through getData and then getDatalist, and either level may be
 * null.
 */
package com.welrevel.znzi.business.phy.bean;

import java.util.List;

public class DietHistoryMulBeanNew {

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

    /**
     * totalxh, avgrl, avgxh and totalrL are stored already computed. Changing a row in datalist
     * does not update them, so they must be reset together if rows are edited.
     */
    public static class DataBean {

        private String dateRange;
        private String totalxh;
        private String avgrl;
        private String avgxh;
        private String totalrL;
        /**
         * This field is null until set. getDatalist returns this same list object, so edits made
         * through it change this bean.
         */
        private List<ListBean> datalist;

        public String getDateRange() {
            return dateRange;
        }

        public void setDateRange(String dateRange) {
            this.dateRange = dateRange;
        }

        /**
         * totalrL ends in an uppercase L, unlike avgrl, and its accessors keep that spelling:
         * getTotalrL and setTotalrL.
         */
        public String getTotalrL() {
            return totalrL;
        }

        public void setTotalrL(String totalrL) {
            this.totalrL = totalrL;
        }

        public String getAvgrl() {
            return avgrl;
        }

        public void setAvgrl(String avgrl) {
            this.avgrl = avgrl;
        }

        public List<ListBean> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<ListBean> datalist) {
            this.datalist = datalist;
        }

        public String getTotalxh() {
            return totalxh;
        }

        public void setTotalxh(String totalxh) {
            this.totalxh = totalxh;
        }

        public String getAvgxh() {
            return avgxh;
        }

        public void setAvgxh(String avgxh) {
            this.avgxh = avgxh;
        }

        /**
         * Each list row holds seven string fields, each null until its setter runs, and the date
         * and numeric text is never parsed.
         */
        public static class ListBean {

            private String zf;
            private String dbz;
            private String date;
            private String jcdx;
            private String ydxh;
            private String zrl;
            private String ts;

            public String getDbz() {
                return dbz;
            }

            public void setDbz(String dbz) {
                this.dbz = dbz;
            }

            public String getZf() {
                return zf;
            }

            public void setZf(String zf) {
                this.zf = zf;
            }

            public String getTs() {
                return ts;
            }

            public void setTs(String ts) {
                this.ts = ts;
            }

            public String getZrl() {
                return zrl;
            }

            public void setZrl(String zrl) {
                this.zrl = zrl;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getYdxh() {
                return ydxh;
            }

            public void setYdxh(String ydxh) {
                this.ydxh = ydxh;
            }

            public String getJcdx() {
                return jcdx;
            }

            public void setJcdx(String jcdx) {
                this.jcdx = jcdx;
            }
        }
    }
}
