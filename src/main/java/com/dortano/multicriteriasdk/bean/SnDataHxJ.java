/*
 * Plain holder for the fields of one hxj frame. Each field is kept as the raw text it was cut
 * into, with no parsing or checking here. Getters exist for age, channeling, fev1, fvc, gender,
 * height, imei, length, pef, protocolVersion, type and weight. data, the mef values, mmef, num,
 * reserve and sum have setters only, so within this class they are written but never read back.
 */
package com.dortano.multicriteriasdk.bean;

/**
 * 肺功能仪（hxj）一帧报文拆出的各字段文本。
 */
public class SnDataHxJ {

    /**
     * All values are strings, so a caller that turns age, height or weight into numbers must
     * handle empty or non-numeric text itself.
     */
    private String age;
    private String channeling;
    /**
     * The frame payload text can be set here but has no getter in this class.
     */
    private String data;
    private String fev1Value;
    private String fvcValue;
    private String gender;
    private String height;
    private String imei;
    /**
     * length is one field of the frame as received and is unrelated to the size of any string held
     * in this object.
     */
    private String length;
    private String mef25Value;
    private String mef50Value;
    private String mef75Value;
    private String mmefValue;
    private String num;
    private String pefValue;
    private String protocolVersion;
    private String reserve;
    private String sum;
    private String type;
    private String weight;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getChanneling() {
        return channeling;
    }

    public void setChanneling(String channeling) {
        this.channeling = channeling;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFev1Value() {
        return fev1Value;
    }

    public void setFev1Value(String fev1Value) {
        this.fev1Value = fev1Value;
    }

    public String getFvcValue() {
        return fvcValue;
    }

    public void setFvcValue(String fvcValue) {
        this.fvcValue = fvcValue;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setMef25Value(String mef25Value) {
        this.mef25Value = mef25Value;
    }

    public void setMef50Value(String mef50Value) {
        this.mef50Value = mef50Value;
    }

    public void setMef75Value(String mef75Value) {
        this.mef75Value = mef75Value;
    }

    public void setMmefValue(String mmefValue) {
        this.mmefValue = mmefValue;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPefValue() {
        return pefValue;
    }

    public void setPefValue(String pefValue) {
        this.pefValue = pefValue;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
