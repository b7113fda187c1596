/*
 * Holds the three hex-string fields of one message parsed from the module: an authentication
 * request, an initialization request and a data payload, any of which may be left null.
 */
package com.dortano.multicriteriasdk.msg.wxWlone;

public class WxWlOneMsg {

    private String reqAuth;      // 手机向模块发送身份认证码 ReqAuth   Authentication

    private String reqInit;    //  手机向模块发送初始化指令 ReqInit   initial

    private String reqSenddata; //  手机向模块发送数据 ReqSenddata  send data

    public String getReqAuth() {
        return reqAuth;
    }

    public void setReqAuth(String reqAuth) {
        this.reqAuth = reqAuth;
    }

    public String getReqInit() {
        return reqInit;
    }

    public void setReqInit(String reqInit) {
        this.reqInit = reqInit;
    }

    public String getReqSenddata() {
        return reqSenddata;
    }

    public void setReqSenddata(String reqSenddata) {
        this.reqSenddata = reqSenddata;
    }
}
