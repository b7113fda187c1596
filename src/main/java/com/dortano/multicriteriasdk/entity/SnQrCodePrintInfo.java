/*
 * Holds the two texts for a QR-code receipt. The accessors keep the fields' m prefix, so
 * getmQrCodeTitle and getmQrCodeInfo are the exact names callers must use.
 */
package com.dortano.multicriteriasdk.entity;

import java.io.Serializable;

/**
 * 打印二维码小票的内容：标题和二维码里的文本。
 */
public class SnQrCodePrintInfo implements Serializable {

    private String mQrCodeTitle;
    private String mQrCodeInfo;

    public String getmQrCodeTitle() {
        return mQrCodeTitle;
    }

    public void setmQrCodeTitle(String mQrCodeTitle) {
        this.mQrCodeTitle = mQrCodeTitle;
    }

    public String getmQrCodeInfo() {
        return mQrCodeInfo;
    }

    public void setmQrCodeInfo(String mQrCodeInfo) {
        this.mQrCodeInfo = mQrCodeInfo;
    }
}
