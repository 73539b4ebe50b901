/*
 * Holds a snapshot of battery and signal readings with the time it was taken. Equality and hashing
 * compare only battery and signal and ignore the timestamp.
 */
package ru.mibetec.model.deviceconfiguration.state

import org.joda.time.DateTime

/**
 * Состояние устройства
 */
class DeviceState(val battery: Battery, val signal: Signal, val timestamp: DateTime) {

    /**
     * Информация о батарее устройства
     */
    data class Battery(val level: Int)

    /**
     * Информация об уровне сигнала устройства
     */
    data class Signal(val level: Int, val source: Source) {
        enum class Source {
            CELL,
            WIFI,
            UNKNOWN
        }
    }

    /**
     * Two snapshots with equal readings but different times are equal. Because of this,
     * DeviceStateMonitor.addState can drop repeated readings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceState

        if (battery != other.battery) return false
        if (signal != other.signal) return false

        return true
    }

    /**
     * Leaves out timestamp, matching equals, so equal snapshots hash the same.
     */
    override fun hashCode(): Int {
        var result = battery.hashCode()
        result = 31 * result + signal.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeviceState(battery=$battery, signal=$signal, timestamp=$timestamp)"
    }
}
