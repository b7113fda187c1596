/*
 * Holds a server reply for order confirmation: a status code, a message and a nested DataBean with
 * the point-deduction settings. The string getters never return null. The point counts and the
 * deduction flag read as "0" when unset or empty, and the description and rule text read as "".
 * The numeric limits and scales are primitives, so unset values are 0.
 */
package com.welrevel.znzi.business.mall.buy.data;

public class ConfirmOrderPointBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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
     * DataBean is a non-static inner class, so each instance belongs to an enclosing
     * ConfirmOrderPointBean instance.
     */
    public class DataBean {

        private int pointPlusLimit;
        private int pointLimit;
        private float pointScale;
        private float pointMoneyScale;
        private String usePoint;
        private String pointDesc;
        private String pointRuleContent;
        private String totalPoint;
        //是否使用积分抵扣
        private String isDeductionPoints;

        /**
         * Null and empty both become "0", so a caller can compare or parse the flag without a null
         * check.
         */
        public String getIsDeductionPoints() {
            return isDeductionPoints==null||isDeductionPoints.isEmpty()?"0":isDeductionPoints;
        }

        public void setIsDeductionPoints(String isDeductionPoints) {
            this.isDeductionPoints = isDeductionPoints;
        }

        public int getPointPlusLimit() {
            return pointPlusLimit;
        }

        public void setPointPlusLimit(int pointPlusLimit) {
            this.pointPlusLimit = pointPlusLimit;
        }

        public float getPointMoneyScale() {
            return pointMoneyScale;
        }

        public void setPointMoneyScale(float pointMoneyScale) {
            this.pointMoneyScale = pointMoneyScale;
        }

        /**
         * Like getTotalPoint, this maps null or "" to "0", so an unset value parses as zero
         * points.
         */
        public String getUsePoint() {
            return usePoint==null||usePoint.isEmpty()?"0":usePoint;
        }

        public void setUsePoint(String usePoint) {
            this.usePoint = usePoint;
        }

        public String getTotalPoint() {
            return totalPoint==null||totalPoint.isEmpty()?"0":totalPoint;
        }

        public void setTotalPoint(String totalPoint) {
            this.totalPoint = totalPoint;
        }

        public String getPointDesc() {
            return pointDesc==null||pointDesc.isEmpty()?"":pointDesc;
        }

        public void setPointDesc(String pointDesc) {
            this.pointDesc = pointDesc;
        }

        /**
         * Only null is replaced here. An empty string passes through unchanged, which gives the
         * same "" that getPointDesc returns.
         */
        public String getPointRuleContent() {
            return pointRuleContent==null?"":pointRuleContent;
        }

        public void setPointRuleContent(String pointRuleContent) {
            this.pointRuleContent = pointRuleContent;
        }

        public int getPointLimit() {
            return pointLimit;
        }

        public void setPointLimit(int pointLimit) {
            this.pointLimit = pointLimit;
        }

        public float getPointScale() {
            return pointScale;
        }

        public void setPointScale(float pointScale) {
            this.pointScale = pointScale;
        }
    }
}
