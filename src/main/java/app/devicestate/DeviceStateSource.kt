/*
 * Supplies the device state in effect at a given moment.
 */
package app.devicestate

import com.zenberel.delivery.model.device.state.DeviceState
import org.joda.time.DateTime

interface DeviceStateSource {

    fun stateAt(timestamp: DateTime): DeviceState

}
