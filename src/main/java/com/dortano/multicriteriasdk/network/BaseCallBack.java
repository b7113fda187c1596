/*
 * Callers must implement both methods; the interface holds no state and no default behavior.
 */
package com.dortano.multicriteriasdk.network;

import com.dortano.multicriteriasdk.auth.BaseThirdHttpResult;

/**
 * 第三方接口（标准体重）的结果回调。
 */
public interface BaseCallBack {

    void onSuccess(BaseThirdHttpResult result);

    void onError(int errorCode, String errorMsg);
}
