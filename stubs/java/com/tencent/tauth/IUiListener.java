// Stand-in for Tencent QQ Open SDK (not served): login/share result callbacks.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
