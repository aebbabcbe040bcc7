/*
 * Narrows a typed prefs set to the common resettable type.
 */
package ru.mibetec.base.utils

abstract class PrefsProvider<RS : ResettablePrefs> {

    fun asResettable(prefs: RS): ResettablePrefs = prefs
}
