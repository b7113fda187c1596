/*
 * Models a response with string code and msg and a nested section. The section holds a date range,
 * three sum strings and a list of rows, and each row carries the same three kinds of value plus a
 * date. The sums are stored as received, and nothing adds up the row values or checks them against
 * the sums. Every value is text, so arithmetic needs parsing first.
 */
package com.welrevel.znzi.business.phy.bean;

import java.util.List;

public class MulDrinkBean {

    private String code;
    private String msg;
    /**
     * The nested section is held in a field named date of type DateBean. getDate on this outer
     * class therefore returns that section object, not a date string like the one each row holds.
     */
    private DateBean date;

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

    public DateBean getDate() {
        return date;
    }

    public void setDate(DateBean date) {
        this.date = date;
    }

    public static class DateBean {

        private String dateRange;
        private String redWineSum;
        private String liquorSum;
        private String beerSum;
        /**
         * getList returns the stored list itself, and the list stays null until setList is called.
         */
        private List<ListBean> list;

        public String getDateRange() {
            return dateRange;
        }

        public void setDateRange(String dateRange) {
            this.dateRange = dateRange;
        }

        public String getRedWineSum() {
            return redWineSum;
        }

        public void setRedWineSum(String redWineSum) {
            this.redWineSum = redWineSum;
        }

        public String getLiquorSum() {
            return liquorSum;
        }

        public void setLiquorSum(String liquorSum) {
            this.liquorSum = liquorSum;
        }

        public String getBeerSum() {
            return beerSum;
        }

        public void setBeerSum(String beerSum) {
            this.beerSum = beerSum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Each row field is an independent string, and a missing value stays null rather than
         * defaulting to zero.
         */
        public static class ListBean {

            private String redWine;
            private String date;
            private String liquor;
            private String beer;

            public String getBeer() {
                return beer;
            }

            public void setBeer(String beer) {
                this.beer = beer;
            }

            public String getRedWine() {
                return redWine;
            }

            public void setRedWine(String redWine) {
                this.redWine = redWine;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getLiquor() {
                return liquor;
            }

            public void setLiquor(String liquor) {
                this.liquor = liquor;
            }
        }
    }
}
