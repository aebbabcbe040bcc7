/*
 * Holds a snapshot of a device's battery and signal readings along with the time they were taken,
 * and gives the snapshot and its two nested readings value equality. Equality and hashing of the
 * snapshot compare only battery and signal. Two snapshots taken at different times with the same
 * readings are therefore equal, although toString still shows the timestamp.
 */
package com.zenberel.delivery.model.device.state

import org.joda.time.DateTime

class DeviceState(
    val battery: Battery,
    val signal: Signal,
    val timestamp: DateTime
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other?.javaClass != DeviceState::class.java) {
            return false
        }

        other as DeviceState

        // The timestamp is not compared, so the same readings seen at a later time count as an
        // equal state.
        return battery == other.battery &&
                signal == other.signal
    }

    /**
     * Hashes battery and signal only, matching equals; hashing the timestamp would give equal
     * states different hashes.
     */
    override fun hashCode(): Int {
        var result = battery.hashCode()
        result = 31 * result + signal.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeviceState(battery=$battery, signal=$signal, timestamp=$timestamp)"
    }

    class Battery(
        val level: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is Battery) {
                return false
            }

            return level == other.level
        }

        override fun hashCode(): Int {
            // The level itself is the hash, e.g. a level of 80 hashes to 80.
            return level
        }

        override fun toString(): String {
            return "Battery(level=$level)"
        }
    }

    class Signal(
        val level: Int,
        val source: Source
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is Signal) {
                return false
            }
            if (level != other.level) {
                return false
            }
            if (source != other.source) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = level
            result = 31 * result + source.hashCode()
            return result
        }

        override fun toString(): String {
            return "Signal(level=$level, source=$source)"
        }

        enum class Source {
            CELL,
            WIFI,
            UNKNOWN
        }
    }

}
