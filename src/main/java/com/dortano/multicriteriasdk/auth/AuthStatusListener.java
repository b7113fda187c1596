/*
 * Single-method callback that delivers the outcome of SDK authentication as one AuthStatus value.
 */
package com.dortano.multicriteriasdk.auth;

import com.dortano.multicriteriasdk.utils.AuthStatus;

/**
 * SDK 鉴权结果回调：code 10000 为成功，其余为服务端或网络给出的错误码。
 */
public interface AuthStatusListener {

    void onAuthStatus(AuthStatus authStatus);
}
