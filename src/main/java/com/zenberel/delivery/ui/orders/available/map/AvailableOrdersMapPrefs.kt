/*
 * Stores the map layer last chosen on the available-orders map in its own preferences file. A
 * property delegate reads and writes it, saving the enum name as a string. A missing or unknown
 * name reads back as the delegate's default, and reset writes a fixed layer.
 */
package com.zenberel.delivery.ui.orders.available.map

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.mibetec.base.utils.PreferencesBase
import ru.mibetec.base.utils.ResettablePrefs
import ru.mibetec.model.courier.local.models.MapLayer

class AvailableOrdersMapPrefs(context: Context) :
    PreferencesBase(context, "com.zenberel.delivery.ui.orders.available.map"), ResettablePrefs {

    /**
     * Last selected map layer, stored by its enum name.
     */
    private val layerPrefs = EnumPreferenceDelegate(
        preferences,
        "orders.available.map.layer",
        MapLayer.PRICE_SURGE_HEATMAP
    )
    var lastMapContentMode: MapLayer by layerPrefs

    override val name: String
        get() = "AvailableOrdersMapPrefs"

    /**
     * Writes ORDERS explicitly instead of removing the key, so any read after a reset returns
     * ORDERS rather than the PRICE_SURGE_HEATMAP default.
     */
    override fun reset(): io.reactivex.Completable {
        return io.reactivex.Completable.fromAction { lastMapContentMode = MapLayer.ORDERS }
    }

    private class EnumPreferenceDelegate(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: MapLayer
    ) : ReadWriteProperty<Any, MapLayer> {

        override fun getValue(thisRef: Any, property: KProperty<*>): MapLayer {
            val stored = preferences.getString(key, defaultValue.name)
            if (stored != null) {
                // Unknown stored names fall back to the default layer
                val layer = try {
                    // valueOf throws when the stored name matches no current constant; the catch
                    // turns that into null so the default is returned.
                    MapLayer.valueOf(stored)
                } catch (e: Throwable) {
                    null
                }
                if (layer != null) {
                    return layer
                }
            }
            return defaultValue
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: MapLayer) {
            val editor = preferences.edit()
            editor.putString(key, value.name)
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so a read right after a set sees the new value.
            editor.apply()
        }
    }
}
