/*
 * Mutable holder for one abnormal item: its type, title and value strings, plus a flag for whether
 * no data was collected that day. The constructor sets all four fields at once, and setters can
 * change each one later.
 */
package com.welrevel.znzi.business.bussafe.bean;

public class AbnormalAdviceStatusData {

    private String abnormalType;//异常类型
    private String abnormalTitle;//异常标题
    private String abnormalValue;//异常值
    private boolean isNotCollected;//当天是否未采集数据

    public AbnormalAdviceStatusData(String abnormalType, String abnormalTitle, String abnormalValue, boolean isNotCollected) {
        this.abnormalType = abnormalType;
        this.abnormalTitle = abnormalTitle;
        this.abnormalValue = abnormalValue;
        this.isNotCollected = isNotCollected;
    }

    public String getAbnormalType() {
        return abnormalType;
    }

    public void setAbnormalType(String abnormalType) {
        this.abnormalType = abnormalType;
    }

    public String getAbnormalTitle() {
        return abnormalTitle;
    }

    public void setAbnormalTitle(String abnormalTitle) {
        this.abnormalTitle = abnormalTitle;
    }

    public String getAbnormalValue() {
        return abnormalValue;
    }

    public void setAbnormalValue(String abnormalValue) {
        this.abnormalValue = abnormalValue;
    }

    public boolean isNotCollected() {
        return isNotCollected;
    }

    /**
     * The setter drops the "is" prefix to match the boolean getter isNotCollected, so bean-style
     * tools pair them as one property.
     */
    public void setNotCollected(boolean notCollected) {
        isNotCollected = notCollected;
    }
}
