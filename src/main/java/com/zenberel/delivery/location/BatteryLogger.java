/*
 * Writes one debug log line, tagged BATTERY, holding the device's current battery percentage
 * followed by the current timestamp.
 */
package com.zenberel.delivery.location;

import static app.log.Logger.debugTagged;

import android.content.Context;

import org.joda.time.DateTime;

import ru.mibetec.base.utils.ContextUtilsKt;

public class BatteryLogger {
    public static void logBattery(Context context) {
        debugTagged("BATTERY", ContextUtilsKt.getBatteryPercent(context) + "; " + DateTime.now());
    }
}
