/*
 * Holds the glucose service, characteristic and descriptor UUIDs used for Bluetooth access as
 * companion vars, so reassigning one affects every caller.
 */
package com.welrevel.znzi.business.phy.view.BluetoothDeviceController.UUID

import java.util.UUID

class NorvefenGlucoseUUId {
    companion object{
        var UUID_GLUCOSE: UUID = UUID.fromString("00001808-0000-1000-8000-00805f9b34fb")
        var UUID_GLUCOSE_PRESSURE_CHARA: UUID = UUID.fromString("00002a18-0000-1000-8000-00805f9b34fb")
        var CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
