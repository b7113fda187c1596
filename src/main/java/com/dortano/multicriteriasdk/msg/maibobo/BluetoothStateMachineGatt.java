/*
 * Finds frames one byte at a time. addData only queues bytes, start drains the queue through step,
 * and step moves status through the header, body and trailer states. All public methods lock the
 * instance, so bytes added from a notification thread never interleave with a drain in progress.
 * Parsing state survives between start calls, so a frame split across several notifications is
 * finished on a later drain.
 */
package com.dortano.multicriteriasdk.msg.maibobo;

import com.dortano.multicriteriasdk.utils.LogUtils;

import java.util.ArrayDeque;

/**
 * BLE 版的血压计报文状态机：通知收到的字节由 addData 放入缓冲，start 把缓冲里的字节逐个解析。
 * 帧格式与经典蓝牙版 BlueToothStateMachine 相同：AA、80、版本、长度、flag、sflag、数据体（长度-2 字节）、校验字节；
 * 读到校验字节即回调一帧（校验字节不比对）。setReadingData(false) 后不再解析。
 */
public class BluetoothStateMachineGatt {
    private static final String TAG = "BluetoothStateMachineGatt";

    public interface ResolveResultCallback {
        void onResolveResult(ResultFromTurg resultFromTurg);
    }

    private static final int PRE_CODE1 = 0;
    private static final int PRE_CODE2 = 1;
    private static final int VER_CODE = 2;
    private static final int LEN_CODE = 3;
    private static final int FLAG_CODE = 4;
    private static final int SFLAG_CODE = 5;
    private static final int DATA_CODE = 6;
    private static final int CS_CODE = 7;

    private final ResolveResultCallback callback;
    /**
     * An unbounded queue of boxed bytes. It grows until start drains it or reading is switched
     * off.
     */
    private final ArrayDeque<Byte> buffer = new ArrayDeque<>();
    private boolean readingData;
    private int status = PRE_CODE1;
    private int dataLength;
    private int flag;
    private int sflag;
    private byte[] dataBuff;
    private int dataIndex;

    public BluetoothStateMachineGatt(ResolveResultCallback callback) {
        this.callback = callback;
    }

    public synchronized void addData(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        for (byte b : bytes) {
            buffer.add(b);
        }
    }

    public synchronized void setReadingData(boolean readingData) {
        this.readingData = readingData;
        if (!readingData) {
            buffer.clear();
            // Returning to PRE_CODE1 drops any half-read frame, so the next read begins with a new
            // header search.
            status = PRE_CODE1;
        }
    }

    public synchronized void start() {
        // Does nothing while reading is off, and the queued bytes wait for a later call to start.
        while (readingData && !buffer.isEmpty()) {
            step(buffer.poll());
        }
    }

    private void step(byte b) {
        switch (status) {
            case PRE_CODE1:
                if (b == (byte) 0xAA) {
                    status = PRE_CODE2;
                }
                break;
            case PRE_CODE2:
                // Any byte other than 0x80 sends the parser back to searching for 0xAA.
                status = b == (byte) 0x80 ? VER_CODE : PRE_CODE1;
                break;
            case VER_CODE:
                // The version byte is consumed but not kept.
                status = LEN_CODE;
                break;
            case LEN_CODE:
                // The length byte counts flag, sflag and the body, which is why FLAG_CODE and
                // SFLAG_CODE each subtract one. For example, a length of 5 leaves a 3-byte body.
                dataLength = b & 0xFF;
                status = FLAG_CODE;
                break;
            case FLAG_CODE:
                flag = b & 0xFF;
                dataLength -= 1;
                status = SFLAG_CODE;
                break;
            case SFLAG_CODE:
                sflag = b & 0xFF;
                dataLength -= 1;
                // A length below 2 would make the size negative, so it is clamped to 0 and the
                // state skips straight to the check byte.
                dataBuff = new byte[Math.max(dataLength, 0)];
                dataIndex = 0;
                status = dataBuff.length > 0 ? DATA_CODE : CS_CODE;
                break;
            case DATA_CODE:
                dataBuff[dataIndex++] = b;
                if (dataIndex == dataBuff.length) {
                    status = CS_CODE;
                }
                break;
            case CS_CODE:
                status = PRE_CODE1;
                // dataBuff goes to the callback and is replaced by a new array at the next frame's
                // SFLAG_CODE, so the callback can keep it.
                LogUtils.d(TAG, "frame flag=" + flag + " sflag=" + sflag + " length=" + dataBuff.length);
                if (callback != null) {
                    callback.onResolveResult(new ResultFromTurg(flag, sflag, dataBuff));
                }
                break;
            default:
                status = PRE_CODE1;
        }
    }
}
