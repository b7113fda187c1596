/*
 * Extends the EventBus callback so that each disconnect first posts its state message and then
 * restarts the owning service's scan.
 */
package com.norvefen.bluetooth.le.core;

import android.bluetooth.BluetoothDevice;

class ScanRestartCallback extends CallbacksHandler.EventBusCallback {
    final BleService service;

     ScanRestartCallback(BleService service) {
         this.service = service;
     }

     private void restartScan() {
         service.scanner.restartScan();
     }

     @Override
     public void onDeviceDisconnected(BluetoothDevice device, int reason) {
         super.onDeviceDisconnected(device, reason);
         restartScan();
     }
}
