/*
 * Holds a chart reply whose data block carries a date range and two separate lists. One list holds
 * date, high, low and colorType entries; the other holds date and heartRate entries. Every scalar
 * is a String, and nothing here parses, checks or links values.
 */
package com.welrevel.znzi.business.phy.bean;
import java.util.List;

public class BloodPressureMulBean {
    private String code;
    private String msg;
    private DataBean data;
    public static class DataBean {
        private String dateRange;
        /**
         * The two lists are independent. Nothing in the class requires them to have the same
         * length or matching dates, so callers that pair entries must match them by date or index
         * themselves.
         */
        private List<ListBean> list;
        private List<HeartListBean> heartRateList;
        public static class ListBean {
            private String date;
            private String high;
            private String low;
            /**
             * Kept as an uninterpreted string; the class gives no meaning to its values.
             */
            private String colorType;
            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getHigh() {
                return high;
            }

            public void setHigh(String high) {
                this.high = high;
            }

            public String getLow() {
                return low;
            }

            public void setLow(String low) {
                this.low = low;
            }

            public String getColorType() {
                return colorType;
            }

            public void setColorType(String colorType) {
                this.colorType = colorType;
            }

        }
        public static class HeartListBean {
            private String date;
            /**
             * Text, like the pressure values; any numeric use needs parsing by the caller.
             */
            private String heartRate;
            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getHeartRate() {
                return heartRate;
            }

            public void setHeartRate(String heartRate) {
                this.heartRate = heartRate;
            }

        }
        public String getDateRange() {
            return dateRange;
        }

        public void setDateRange(String dateRange) {
            this.dateRange = dateRange;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<HeartListBean> getHeartRateList() {
            return heartRateList;
        }

        public void setHeartRateList(List<HeartListBean> heartRateList) {
            this.heartRateList = heartRateList;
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
