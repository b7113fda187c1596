package com.welrevel.znzi.business.pay.bean;

/**
 * Reply of the unified-order and order-query calls (WeChat Pay / Alipay).
 */
public class OrderBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** Service order (device service, AI coach, report reading). */
        private Order order;
        /** Mall order. */
        private Order shopOrders;
        /** Signed Alipay order string for PayTask.payV2. */
        private String aLiPayStr;
        private String weChatnonceStr;
        private String weChatSign;
        private String timeStamp;
        private String weChatTimeStamp;

        public Order getOrder() {
            return order;
        }

        public Order getShopOrders() {
            return shopOrders;
        }

        public String getaLiPayStr() {
            return aLiPayStr;
        }

        /** Same value, read from Kotlin as the property aLiPayStr. */
        public String getALiPayStr() {
            return aLiPayStr;
        }

        public String getWeChatnonceStr() {
            return weChatnonceStr;
        }

        public String getWeChatSign() {
            return weChatSign;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getWeChatTimeStamp() {
            return weChatTimeStamp;
        }
    }

    public static class Order {
        private String id;
        private String orderNum;
        private String orderSn;
        private String paymentMoney;
        private String weChatPrepayId;

        public String getId() {
            return id;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getPaymentMoney() {
            return paymentMoney;
        }

        public String getWeChatPrepayId() {
            return weChatPrepayId;
        }
    }
}
