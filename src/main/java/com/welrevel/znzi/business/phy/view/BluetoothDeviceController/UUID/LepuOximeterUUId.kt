/*
 * Holds Bluetooth UUIDs for the oximeter service and characteristic, plus a blood-pressure notify
 * UUID, as mutable companion properties, so reassigning one changes it for every reader.
 */
package com.welrevel.znzi.business.phy.view.BluetoothDeviceController.UUID

import java.util.UUID

class LepuOximeterUUId {
    companion object {
        var UUID_OXIMETER: UUID =
            UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
        var UUID_OXIMETER_CHARA: UUID =
            UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
        /**
         * Same value as NorvefenBloodPressureUUId.UUID_BLOOD_PRESSURE_NOTIFY.
         */
        var UUID_BLOOD_PRESSURE_NOTIFY: UUID =
            UUID.fromString("00002a36-0000-1000-8000-00805f9b34fb")
    }
}
