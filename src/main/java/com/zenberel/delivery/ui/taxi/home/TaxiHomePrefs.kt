/*
 * Keeps taxi home settings in one SharedPreferences file: a flag for the auto-assign hint and the
 * last chosen map layer. Both are delegated properties, so each read and write goes straight to
 * storage.
 */
package com.zenberel.delivery.ui.taxi.home

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import io.reactivex.Completable
import ru.mibetec.base.utils.PreferencesBase
import ru.mibetec.base.utils.ResettablePrefs
import ru.mibetec.base.utils.booleanPreference as booleanPref
import ru.mibetec.model.courier.local.models.MapLayer
import kotlin.reflect.KProperty

class TaxiHomePrefs (context: Context): PreferencesBase(context, "com.zenberel.delivery.ui.gett.home"), ResettablePrefs {

    var isAutoAssignHintHidden by preferences.booleanPref("gettaxi.autoassign.hidden", false)

    /**
     * Read/write last user's selection of a map layer
     */
    var lastMapContentMode : MapLayer by MapLayerPrefDelegate(
        preferences,
        "gettaxi.map.layer",
        MapLayer.PRICE_SURGE_HEATMAP)

    /**
     * Nothing changes until the returned Completable is subscribed. Only the hint flag is cleared;
     * the map layer keeps its stored value.
     */
    override fun reset(): Completable = Completable.fromAction {
        isAutoAssignHintHidden = false
    }

    override val prefsName: String
        get() = "TaxiHomePrefs"

    /**
     * Stores the enum by its constant name, so a stored name that no longer matches a MapLayer
     * constant reads back as the default.
     */
    class MapLayerPrefDelegate(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: MapLayer
    ) : ReadWriteProperty<Any, MapLayer> {

        override fun getValue(thisRef: Any, property: KProperty<*>): MapLayer {
            // A missing key yields the default's name. A stored name matching no constant makes
            // valueOf throw, which runCatching turns into null, so the default is returned.
            return preferences.getString(key, defaultValue.name)
                ?.let { runCatching { MapLayer.valueOf(it) }.getOrNull() }
                ?: defaultValue
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: MapLayer) {
            preferences.edit {
                putString(key, value.name)
            }
        }
    }
}
