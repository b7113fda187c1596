/*
 * Supplies connection and bonding observers for the Nordic BLE library. DefaultCallbacks
 * implements every method as a no-op, so subclasses override only what they need. EventBusCallback
 * turns connecting, connected, disconnected and ready events into android.os.Message objects
 * posted to the default EventBus. Bonding, disconnecting and failed-to-connect events post
 * nothing.
 */
package com.norvefen.bluetooth.le.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Message;

import no.nordicsemi.android.ble.observer.BondingObserver;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

import org.greenrobot.eventbus.EventBus;

public class CallbacksHandler {
    public static class DefaultCallbacks implements ConnectionObserver, BondingObserver {

        @Override
        public void onBondingRequired(BluetoothDevice device) {

        }

        @Override
        public void onBonded(BluetoothDevice device) {

        }

        @Override
        public void onBondingFailed(BluetoothDevice device) {

        }

        @Override
        public void onDeviceConnecting(BluetoothDevice device) {

        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {

        }

        @Override
        public void onDeviceFailedToConnect(BluetoothDevice device, int reason) {

        }

        @Override
        public void onDeviceReady(BluetoothDevice device) {

        }

        @Override
        public void onDeviceDisconnecting(BluetoothDevice device) {

        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device, int reason) {

        }
    }

    /**
     * Subscribers tell events apart by Message.what; state messages carry a BluetoothProfile state
     * constant.
     */
    public static class EventBusCallback extends DefaultCallbacks {

        @Override
        public void onDeviceConnecting(BluetoothDevice device) {
            postState(BluetoothProfile.STATE_CONNECTING);
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            postState(BluetoothProfile.STATE_CONNECTED);
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device, int reason) {
            // The disconnect reason is discarded; only the state reaches subscribers.
            postState(BluetoothProfile.STATE_DISCONNECTED);
        }

        @Override
        public void onDeviceReady(BluetoothDevice device) {
            // device ready event
            postEvent(4608);
        }

        /**
         * For example, onDeviceConnected posts what 4096 with arg1
         * BluetoothProfile.STATE_CONNECTED, which is 2.
         */
        private static void postState(final int state) {
            // connection state event, state in arg1
            postMessage(4096, state);
        }

        private static void postEvent(final int whatMsg) {
            // A fresh Message is built for each post, so posted objects are never reused between
            // events.
            Message message = new Message();
            message.what = whatMsg;
            EventBus.getDefault().post(message);
        }

        private static void postMessage(final int whatMsg, final int arg1) {
            Message message = new Message();
            message.what = whatMsg;
            message.arg1 = arg1;
            final EventBus eventBus = EventBus.getDefault();
            eventBus.post(message);
        }
    }

}
