package com.dortano.multicriteriasdk.auth;

/**
 * 第三方接口（标准体重）的应答，格式同 BaseHttpResult：code 为 0 表示成功，data 为 JSON 文本。
 */
public class BaseThirdHttpResult extends BaseHttpResult {

    public BaseThirdHttpResult(int code, String msg, String data) {
        super(code, msg, data);
    }
}
