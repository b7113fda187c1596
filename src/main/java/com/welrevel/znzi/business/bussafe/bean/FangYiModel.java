package com.welrevel.znzi.business.bussafe.bean;

/**
 * One row of a driver's daily check form: its label (desc), the value entered, the row type and
 * the key the value is sent under; dateTime is when a temperature was taken. reserveValue() flips a yes/no row
 * between "0" and "1".
 */
public class FangYiModel {

    private String desc;
    private String value;
    private String type;
    private String fieldKey;
    private String dateTime;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void reserveValue() {
        value = "1".equals(value) ? "0" : "1";
    }
}
