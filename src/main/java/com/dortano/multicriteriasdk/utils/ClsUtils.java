/*
 * Looks up BluetoothDevice methods by name on the given class and invokes them on the device,
 * unboxing the Boolean result. Failures in lookup or invocation propagate as exceptions.
 */
package com.dortano.multicriteriasdk.utils;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * 经典蓝牙配对辅助：通过反射调用 BluetoothDevice 的配对方法，在配对请求里自动确认并输入 PIN。
 */
public class ClsUtils {

    public static boolean setPin(Class<?> btClass, BluetoothDevice btDevice, String pin) throws Exception {
        Method setPin = btClass.getMethod("setPin", byte[].class);
        // The PIN is turned into bytes with the platform default charset.
        return (Boolean) setPin.invoke(btDevice, new Object[]{pin.getBytes()});
    }

    public static boolean setPairingConfirmation(Class<?> btClass, BluetoothDevice btDevice, boolean confirm) throws Exception {
        Method method = btClass.getMethod("setPairingConfirmation", boolean.class);
        return (Boolean) method.invoke(btDevice, confirm);
    }
}
