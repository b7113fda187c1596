package com.welrevel.znzi.share;

import com.welrevel.znzi.business.loginAndRegister.bean.LoginResultBean;

/**
 * Result of a third-party (WeChat / QQ) login exchanged with the server.
 */
public interface ThridLoginCallBackInterface {
    void success(LoginResultBean o);

    void faild(String msg);
}
