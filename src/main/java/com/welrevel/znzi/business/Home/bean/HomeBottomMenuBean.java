/*
 * Holds the bottom-menu reply: an int code and a message, and a DataBean with sharing, server and
 * weight strings, a device tip block, the user's role and the menu entries.
 */
package com.welrevel.znzi.business.Home.bean;

import java.util.List;

/**
 * Reply of getBottomMenuNew: the bottom bar's menu, the user's role and device tip settings.
 * code 0 is success, 2 means the account was closed.
 */
public class HomeBottomMenuBean {
    /**
     * An int code, unlike the String codes of other replies in this package: compare with ==, as
     * in code == 0 for success or code == 2 for a closed account.
     */
    private int code;
    private String msg;
    private DataBean data;

    /**
     * Reads 0 when the reply set no code, which equals the success value.
     */
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Flags such as isShare are strings, so test them with equals called on a literal, which
         * also copes with null.
         */
        private String isShare;
        private String serverIp;
        private String weight;
        /**
         * The device tip block and the role are nested objects; either is null until set.
         */
        private AppDeviceInfoBean appDeviceInfo;
        private RoleBean role;
        /**
         * Menu entries in list order; the getter returns this list itself, not a copy.
         */
        private List<MenuListBean> menuList;

        public String getIsShare() { return isShare; }
        public void setIsShare(String isShare) { this.isShare = isShare; }
        public String getServerIp() { return serverIp; }
        public void setServerIp(String serverIp) { this.serverIp = serverIp; }
        public String getWeight() { return weight; }
        public void setWeight(String weight) { this.weight = weight; }
        public AppDeviceInfoBean getAppDeviceInfo() { return appDeviceInfo; }
        public void setAppDeviceInfo(AppDeviceInfoBean appDeviceInfo) { this.appDeviceInfo = appDeviceInfo; }
        public RoleBean getRole() { return role; }
        public void setRole(RoleBean role) { this.role = role; }
        public List<MenuListBean> getMenuList() { return menuList; }
        public void setMenuList(List<MenuListBean> menuList) { this.menuList = menuList; }

        /**
         * The device tip settings. Every value, including the status, type and the buy-service
         * flag, is a string, so compare with equals.
         */
        public static class AppDeviceInfoBean {
            private String deviceTipStatus;
            private String deviceTipTitle;
            private String deviceTipType;
            private String buyServiceShow;

            public String getDeviceTipStatus() { return deviceTipStatus; }
            public void setDeviceTipStatus(String deviceTipStatus) { this.deviceTipStatus = deviceTipStatus; }
            public String getDeviceTipTitle() { return deviceTipTitle; }
            public void setDeviceTipTitle(String deviceTipTitle) { this.deviceTipTitle = deviceTipTitle; }
            public String getDeviceTipType() { return deviceTipType; }
            public void setDeviceTipType(String deviceTipType) { this.deviceTipType = deviceTipType; }
            public String getBuyServiceShow() { return buyServiceShow; }
            public void setBuyServiceShow(String buyServiceShow) { this.buyServiceShow = buyServiceShow; }
        }

        /**
         * The user's role, held as two strings: enname and name.
         */
        public static class RoleBean {
            private String enname;
            private String name;

            public String getEnname() { return enname; }
            public void setEnname(String enname) { this.enname = enname; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
        }

        /**
         * One menu entry: a code, a display name, two icon images and a selected flag, all
         * strings.
         */
        public static class MenuListBean {
            private String menuCode;
            private String menuName;
            private String iconImg1;
            private String iconImg2;
            /**
             * Text rather than a boolean, so read it by string comparison.
             */
            private String selected;

            public String getMenuCode() { return menuCode; }
            public void setMenuCode(String menuCode) { this.menuCode = menuCode; }
            public String getMenuName() { return menuName; }
            public void setMenuName(String menuName) { this.menuName = menuName; }
            public String getIconImg1() { return iconImg1; }
            public void setIconImg1(String iconImg1) { this.iconImg1 = iconImg1; }
            public String getIconImg2() { return iconImg2; }
            public void setIconImg2(String iconImg2) { this.iconImg2 = iconImg2; }
            public String getSelected() { return selected; }
            public void setSelected(String selected) { this.selected = selected; }
        }
    }
}
