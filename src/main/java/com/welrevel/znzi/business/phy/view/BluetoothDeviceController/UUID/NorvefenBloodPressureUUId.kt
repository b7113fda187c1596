/*
 * Holds the Bluetooth service, characteristic and notify UUIDs for the blood-pressure device as
 * companion vars, read without an instance, where any reassignment is seen by all users.
 */
package com.welrevel.znzi.business.phy.view.BluetoothDeviceController.UUID

import java.util.UUID

class NorvefenBloodPressureUUId {
    companion object {
        var UUID_BLOOD_PRESSURE: UUID =
            UUID.fromString("00001810-0000-1000-8000-00805f9b34fb")
        var UUID_BLOOD_PRESSURE_CHARA: UUID =
            UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb")
        var UUID_BLOOD_PRESSURE_NOTIFY: UUID =
            UUID.fromString("00002a36-0000-1000-8000-00805f9b34fb")
    }
}
