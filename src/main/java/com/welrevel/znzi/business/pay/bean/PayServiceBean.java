package com.welrevel.znzi.business.pay.bean;

import java.util.List;

/**
 * Reply of getOrderPackageList: the service packages that can be bought.
 */
public class PayServiceBean {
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
        private List<OrderPackageListBean> orderPackageList;

        public List<OrderPackageListBean> getOrderPackageList() {
            return orderPackageList;
        }

        public static class OrderPackageListBean {
            private String id;
            private String name;
            private String days;
            private String remark;
            private String originalPrice;
            private String preferentialPrice;
            /** "0" shows the corner badge. */
            private String cornerMark;
            private String versionType;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDays() {
                return days;
            }

            public String getRemark() {
                return remark;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getPreferentialPrice() {
                return preferentialPrice;
            }

            public String getCornerMark() {
                return cornerMark;
            }

            public String getVersionType() {
                return versionType;
            }
        }
    }
}
