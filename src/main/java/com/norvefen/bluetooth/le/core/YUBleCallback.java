package com.norvefen.bluetooth.le.core;

/**
 * YUBleManager 持有的设备回调的基类型，各设备管理器以它的子接口声明自己的回调。
 */
public interface YUBleCallback {
}
