package ru.mibetec.base.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Holds one private SharedPreferences file, [fileName], for the subclass's settings.
 */
open class PreferencesBase(context: Context, fileName: String) {

    protected val preferences: SharedPreferences =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    /** Name of this set of settings; the file name unless a subclass gives its own. */
    open val prefsName: String = fileName

    open val name: String
        get() = prefsName
}
