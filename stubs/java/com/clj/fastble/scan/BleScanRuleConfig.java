// Stand-in for FastBle 2.x (com.clj.fastble, not served): scan settings.
package com.clj.fastble.scan;

/**
 * Scan settings made by Builder: an auto-connect flag and a scan timeout, 10000 by default.
 */
public class BleScanRuleConfig {
    private boolean mAutoConnect = false;
    private long mScanTimeOut = 10000;

    public boolean isAutoConnect() {
        return mAutoConnect;
    }

    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    public static class Builder {
        private boolean autoConnect = false;
        private long timeOut = 10000;

        public Builder setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig c = new BleScanRuleConfig();
            c.mAutoConnect = autoConnect;
            c.mScanTimeOut = timeOut;
            return c;
        }
    }
}
