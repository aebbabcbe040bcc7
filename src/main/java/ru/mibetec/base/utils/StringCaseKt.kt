/*
 * Lowercases with the US locale so results do not depend on the device language.
 */
package ru.mibetec.base.utils

import java.util.Locale

inline fun String.toLowerCaseUs(): String {
    return this.lowercase(Locale.US)
}
