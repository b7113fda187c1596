/*
 * Maps a device's data protocol code to its classic Bluetooth message tool and passes the same
 * context and device to whichever tool is chosen.
 */
package com.dortano.multicriteriasdk.bluebooth;

import android.content.Context;

import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.acr.AcrMsgTool;
import com.dortano.multicriteriasdk.msg.fer.FerMsgTool;
import com.dortano.multicriteriasdk.msg.printer.PrinterMsgTool;
import com.dortano.multicriteriasdk.msg.urit.UritMsgTool;

/**
 * 按协议代码为经典蓝牙设备选择报文处理工具（与 MulticriteriaSDKManager 里的经典蓝牙代码表一致）。
 */
public class BoothMsgToolFactory {

    public static BaseBoothMsgTool createTool(Context context, SNDevice snDevice) {
        // Matching is exact and case-sensitive. The constant comes first in each comparison, so a
        // null code falls through to the exception and does not throw here.
        String code = snDevice.getDataProtocolCode();
        if ("biochemical_analyzer_bt".equals(code)) {
            return new AcrMsgTool(context, snDevice);
        } else if ("urit_u31_bt".equals(code)) {
            return new UritMsgTool(context, snDevice);
        } else if ("GT2016_bt".equals(code)) {
            return new FerMsgTool(context, snDevice);
        } else if ("Gprinter_printer_ble".equals(code)) {
            return new PrinterMsgTool(context, snDevice);
        }
        // An unknown or null code fails at once with IllegalArgumentException instead of returning
        // null, so callers never receive a null tool.
        throw new IllegalArgumentException("no classic bluetooth tool for " + code);
    }
}
