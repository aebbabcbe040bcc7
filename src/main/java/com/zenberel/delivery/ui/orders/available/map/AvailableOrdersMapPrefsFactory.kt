/*
 * Builds a fresh AvailableOrdersMapPrefs for the given context on every createPrefs call.
 */
package com.zenberel.delivery.ui.orders.available.map

import android.content.Context
import ru.mibetec.base.utils.PrefsProvider

class AvailableOrdersMapPrefsFactory : PrefsProvider<AvailableOrdersMapPrefs>() {
    fun createPrefs(context: Context): AvailableOrdersMapPrefs {
        return AvailableOrdersMapPrefs(context)
    }
}
