/*
 * An immutable holder for one parsed frame. The byte array is stored and returned by reference, so
 * a change made through one holder is seen by every other holder.
 */
package com.dortano.multicriteriasdk.msg.maibobo;

/**
 * 血压计一帧报文解出的内容：flag、sflag（状态）和数据体。
 */
public class ResultFromTurg {

    private final int flag;
    private final int sflag;
    private final byte[] dataBuff;

    public ResultFromTurg(int flag, int sflag, byte[] dataBuff) {
        this.flag = flag;
        this.sflag = sflag;
        this.dataBuff = dataBuff;
    }

    public int getFlag() {
        return flag;
    }

    public int getSflag() {
        return sflag;
    }

    public byte[] getDataBuff() {
        return dataBuff;
    }
}
