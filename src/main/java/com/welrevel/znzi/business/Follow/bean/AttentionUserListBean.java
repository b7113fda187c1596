/*
 * Read-only response holder with a numeric code, a message and a list of PersonInfoBean users; the
 * class has no setters.
 */
package com.welrevel.znzi.business.Follow.bean;

import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import java.util.List;

public class AttentionUserListBean {
    private int code;
    private String msg;
    private List<PersonInfoBean> userList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<PersonInfoBean> getUserList() {
        return userList;
    }
}
