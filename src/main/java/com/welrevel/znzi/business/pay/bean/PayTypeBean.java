package com.welrevel.znzi.business.pay.bean;

/**
 * A payment type row: payType 0 is WeChat Pay, other values Alipay.
 */
public class PayTypeBean {
    private int payType;
    private String payTypeTittle;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTypeTittle() {
        return payTypeTittle;
    }

    public void setPayTypeTittle(String payTypeTittle) {
        this.payTypeTittle = payTypeTittle;
    }
}
