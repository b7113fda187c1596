/*
 * Read-only role holder nested in LoginResultBean.DataBean; it has getters only, so nothing in
 * this class changes its two strings.
 */
package com.welrevel.znzi.business.loginAndRegister.bean;

/**
 * 登录用户的角色（name 中文名，enname 英文名）。
 */
public class UserRole {
    private String name;
    private String enname;

    public String getName() {
        return name;
    }

    public String getEnname() {
        return enname;
    }
}
