/*
 * Keeps a time-ordered log of battery and signal readings and answers stateAt from it. The poll
 * runnable reschedules itself on the handler at the configured interval, reads battery and signal,
 * and appends the pair with a clock timestamp. A phone-state listener stores the latest cellular
 * SignalStrength, which the poll reads later. A connected Wi-Fi network takes precedence over that
 * strength.
 */
package app.devicestate

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import time.Clock
import com.zenberel.delivery.model.device.state.DeviceState
import org.joda.time.DateTime
import ru.mibetec.base.utils.getBatteryPercent
import ru.mibetec.model.appconfig.AppConfigRepository

class SignalStateMonitor(
    private val appConfigProviderContract: AppConfigRepository,
    private val clock: Clock,
    private val context: Context,
    private val handler: Handler,
    private val telephony: TelephonyManager,
    private val wifi: WifiManager
) : DeviceStateSource {

    /**
     * Checked at the start of each poll. While true, the poll neither records nor reschedules.
     */
    private var stopped = false

    // Cumulative state log.
    private var states = emptyList<DeviceState>()

    // Last phone signal strength.
    private var signalStrength: SignalStrength? = null

    private val signalListener = object : PhoneStateListener() {

        override fun onSignalStrengthsChanged(strength: SignalStrength) {
            this@SignalStateMonitor.signalStrength = strength
        }

    }

    private val pollRunnable: Runnable = object : Runnable {

        override fun run() {
            if (stopped) return

            // Rescheduled before the reads, so the next poll is queued even if a later step
            // throws.
            handler.postDelayed(this, appConfigProviderContract.clientConfig.devicePollingInterval.millis)

            val signal = try {
                readSignal()
            } catch (e: Throwable) {
                // Any failure records -1 with UNKNOWN, the same marker readSignal uses when no
                // data exists.
                DeviceState.Signal(-1, DeviceState.Signal.Source.UNKNOWN)
            }

            val battery = try {
                DeviceState.Battery(context.getBatteryPercent())
            } catch (e: Throwable) {
                DeviceState.Battery(-1)
            }
            recordState(battery, signal)
        }

    }

    init {
        // The first poll runs in the constructor, before the listener is registered. Without
        // Wi-Fi, the first entry is therefore UNKNOWN.
        pollRunnable.run()
        @Suppress("DEPRECATION")
        telephony.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
    }

    private fun recordState(level: DeviceState.Battery, signalState: DeviceState.Signal) {
        val state = DeviceState(level, signalState, clock.now())
        // An entry equal to the last one is not appended, and the log is not pruned in that case.
        if (states.lastOrNull() == state) return

        // Keeps only entries stamped after now minus the TTL. With a 10-minute TTL, an entry from
        // 11 minutes ago is dropped.
        val retain = clock.now().minus(appConfigProviderContract.clientConfig.deviceStateTtl)
        states = (states + state).filter { it.timestamp > retain }
    }

    /**
     * Collects information about current signal strength: 0-4 signal level and which
     * interface (WiFi or Cellular) is used to connect to the network.
     */
    private fun readSignal(): DeviceState.Signal {
        val strength = signalStrength
        val wifiInfo = wifi.connectionInfo
        var level = -1
        // A networkId above -1 means Wi-Fi is connected. calculateSignalLevel with 5 levels yields
        // 0 to 4.
        return if (wifiInfo.networkId > -1) {
            DeviceState.Signal(
                WifiManager.calculateSignalLevel(wifiInfo.rssi, 5),
                DeviceState.Signal.Source.WIFI
            )
        } else if (strength != null) {
            // SignalStrength.level exists only from API 23, so older devices report CELL with -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    level = strength.level
                } catch (e: SecurityException) {
                    // The level stays unknown.
                }
                DeviceState.Signal(level, DeviceState.Signal.Source.CELL)
            } else {
                DeviceState.Signal(-1, DeviceState.Signal.Source.CELL)
            }
        } else {
            DeviceState.Signal(-1, DeviceState.Signal.Source.UNKNOWN)
        }
    }

    /**
     * Entries are appended in time order, so lastOrNull gives the newest one at or before
     * timestamp. An empty log, or an earlier timestamp, yields -1 values stamped now.
     */
    override fun stateAt(timestamp: DateTime): DeviceState =
        states.lastOrNull { it.timestamp <= timestamp }
            ?: DeviceState(
                DeviceState.Battery(-1),
                DeviceState.Signal(-1, DeviceState.Signal.Source.UNKNOWN),
                clock.now()
            )

}
