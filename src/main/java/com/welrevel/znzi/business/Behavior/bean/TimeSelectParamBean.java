package com.welrevel.znzi.business.Behavior.bean;

/**
 * One chosen time sent in a plan's configList: the config item's id and the time as "HHmm".
 */
public class TimeSelectParamBean {

    private String configId;
    private String value;

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public TimeSelectParamBean(String configId, String value) {
        this.configId = configId;
        this.value = value;
    }
}
