/*
 * Receives the GATT connection status and state changes that BluetoothHelper reports.
 */
package com.welrevel.znzi.business.phy.view.BluetoothDeviceController;

public interface OnBleConnectStateCallback {

    void onFail(int errorCode);

    void onConnectionStateChange(int status,
                                 int newState);
}
