/*
 * Describes one device to connect as plain mutable fields with accessors, plus two string forms
 * for logs. toSimpleString gives a short name-and-MAC label and toString a fuller dump. Nothing is
 * validated, so any field may be null or empty, and openProcessData is false until it is set.
 */
package com.dortano.multicriteriasdk.entity;

import java.io.Serializable;

/**
 * 待连接的设备：MAC、名称、协议代码（决定由哪个解析适配器处理）、蓝牙名前缀、产品/机器码、序列号等。
 * 随广播 Intent 传递，故可序列化。
 */
public class SNDevice implements Serializable {

    private String mac;
    private String name;
    private String dataProtocolCode;
    private String bleNamePrefix;
    private String machineCode;
    private String productCode;
    /**
     * Stored and returned as given; toString leaves it out.
     */
    private String imageUrl;
    private String sn;
    /**
     * 是否把测量过程数据（如袖带压力）也回调出来
     */
    private boolean openProcessData;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataProtocolCode() {
        return dataProtocolCode;
    }

    public void setDataProtocolCode(String dataProtocolCode) {
        this.dataProtocolCode = dataProtocolCode;
    }

    public String getBleNamePrefix() {
        return bleNamePrefix;
    }

    public void setBleNamePrefix(String bleNamePrefix) {
        this.bleNamePrefix = bleNamePrefix;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public boolean isOpenProcessData() {
        return openProcessData;
    }

    public void setOpenProcessData(boolean openProcessData) {
        this.openProcessData = openProcessData;
    }

    /**
     * Null parts print as the text null. For example, name X with no MAC gives X(null), so this
     * label always has the parentheses.
     */
    public String toSimpleString() {
        return name + "(" + mac + ")";
    }

    @Override
    public String toString() {
        // Lists every field except imageUrl and openProcessData, with each text value wrapped in
        // single quotes. A field added later appears in logs only if it is also added here.
        return "SNDevice{" +
                "mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ", dataProtocolCode='" + dataProtocolCode + '\'' +
                ", bleNamePrefix='" + bleNamePrefix + '\'' +
                ", machineCode='" + machineCode + '\'' +
                ", productCode='" + productCode + '\'' +
                ", sn='" + sn + '\'' +
                '}';
    }
}
