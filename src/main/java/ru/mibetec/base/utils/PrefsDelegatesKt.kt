/*
 * Makes a property delegate for one boolean key: reads return the stored value or the default, and
 * writes go through edit, which applies in the background.
 */
package ru.mibetec.base.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun SharedPreferences.booleanPreference(name: String, defaultValue: Boolean) = object :
    ReadWriteProperty<Any, Boolean> {
    override fun getValue(thisRef: Any, property: KProperty<*>) = getBoolean(name, defaultValue)
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        edit {
            putBoolean(name, value)
        }
    }
}
