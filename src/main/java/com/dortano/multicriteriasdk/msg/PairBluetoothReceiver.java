/*
 * Listens for Bluetooth pairing-request broadcasts and answers them in code for devices the SDK
 * itself is connecting to. It confirms pairing, stops the broadcast from reaching later receivers,
 * and supplies a fixed PIN.
 */
package com.dortano.multicriteriasdk.msg;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortano.multicriteriasdk.bluebooth.BlueboothManager;
import com.dortano.multicriteriasdk.otherbooth.OtherBoothManager;
import com.dortano.multicriteriasdk.utils.ClsUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;

public class PairBluetoothReceiver extends BroadcastReceiver {
    private final String TAG = "PairBluetoothReceiver";

    String pin1 = "1234";
    String pin2 = "0000";
    private int count = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
            LogUtils.e("action2=", action);
            // Only a device the SDK itself is connecting to is paired here; any other request is
            // left to the system prompt.
            if (btDevice == null || !(BlueboothManager.getInstance().isConnecting(btDevice.getAddress())
                    || OtherBoothManager.getInstance().isConnecting(btDevice.getAddress()))) {
                return;
            }
            count++;
            // Order matters: pairing is confirmed first, then abortBroadcast keeps lower-priority
            // receivers from also handling the request (this only works on an ordered broadcast),
            // and only then is the PIN set. Any exception from ClsUtils is caught and printed, so
            // a failed attempt never crashes the receiver.
            try {
                ClsUtils.setPairingConfirmation(btDevice.getClass(), btDevice, true);
                abortBroadcast();
                ClsUtils.setPin(btDevice.getClass(), btDevice, pin1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
