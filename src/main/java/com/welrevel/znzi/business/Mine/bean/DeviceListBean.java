package com.welrevel.znzi.business.Mine.bean;

import java.util.List;

/**
 * Reply of checkDeviceList: the monitors matching an id, with their bind state. deviceId2 is the
 * id shown to the user; a "*" in it means the device is bound to someone else (mobile, masked).
 */
public class DeviceListBean {
    private String code;
    private String msg;
    private List<DeviceCondition> deviceConditionList;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DeviceCondition> getDeviceConditionList() {
        return deviceConditionList;
    }

    public static class DeviceCondition {
        private String deviceId;
        private String deviceId2;
        private String mobile;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceId2() {
            return deviceId2;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
