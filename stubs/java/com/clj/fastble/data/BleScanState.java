// Stand-in for FastBle 2.x (com.clj.fastble, not served): whether a scan is running.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE(-1), STATE_SCANNING(1);

    private final int code;

    BleScanState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
