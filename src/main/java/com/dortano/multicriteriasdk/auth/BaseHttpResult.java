/*
 * Immutable holder for one server reply. It is built once through the constructor and read through
 * getters, and data stays unparsed so each caller decodes it into the type it expects.
 */
package com.dortano.multicriteriasdk.auth;

import com.dortano.multicriteriasdk.utils.JsonInterface;

/**
 * SDK 服务端的应答：{"code":0,"msg":"...","data":...}，code 为 0 表示成功；data 保留为 JSON 文本。
 */
public class BaseHttpResult implements JsonInterface {

    private int code;
    private String msg;
    private String data;

    public BaseHttpResult(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        // data is printed without quotes, unlike msg, because it already holds JSON text.
        return "BaseHttpResult{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
