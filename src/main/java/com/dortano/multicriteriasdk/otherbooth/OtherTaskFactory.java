/*
 * Chooses the task for a device by its data protocol code; every code, matched or not, yields an
 * IdCardTask.
 */
package com.dortano.multicriteriasdk.otherbooth;

import android.content.Context;

import com.dortano.multicriteriasdk.entity.SNDevice;

public class OtherTaskFactory {

    public static BaseOtherDeviceTask createTool(Context context, SNDevice snDevice) {

        // A null protocol code throws NullPointerException from the String switch.
        switch (snDevice.getDataProtocolCode()) {
            case "HD_id_card_reader":
                return new IdCardTask(context, snDevice);
            default:
                return new IdCardTask(context, snDevice);
        }
    }
}
