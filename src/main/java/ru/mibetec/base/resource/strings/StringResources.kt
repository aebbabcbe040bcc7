/*
 * Gives screens their strings by resource id, formatted with positional arguments, with named
 * arguments as pairs or a map, as one of three resources chosen by a count, or by name through
 * translate. Eight members are abstract, and every default method forwards to one of them. An
 * implementation therefore supplies only those eight, and each alias returns exactly what its
 * target returns.
 */
package ru.mibetec.base.resource.strings

import androidx.annotation.StringRes

interface StringResources {

    fun getString(@StringRes id: Int): String

    fun formatString(@StringRes id: Int, vararg args: Any?): String

    /**
     * Picks one of res1, res24 and res50 by count; which resource goes with which count is up to
     * the implementation.
     */
    fun getPlural(count: Int, @StringRes res1: Int, @StringRes res24: Int, @StringRes res50: Int): String

    fun formatCount(count: Int, @StringRes res1: Int, @StringRes res24: Int, @StringRes res50: Int): String

    fun formatWithPairs(@StringRes id: Int, vararg args: Pair<String, CharSequence>): String

    fun formatWithMap(@StringRes id: Int, namedArguments: Map<String, CharSequence>): String

    /** Translation or bundled string by its name; null when neither exists. */
    fun translate(translationName: String): String?

    fun getStringOrDefault(key: String, @StringRes fallback: Int): String

    // Names the callers use for the same operations.

    fun getString(name: String): String? = translate(name)

    /**
     * Alias of getString(name) with the same null result for an unknown name; getStringOr and
     * getStringByName give a bundled fallback instead.
     */
    fun findString(name: String): String? = translate(name)

    fun getStringOr(key: String, @StringRes fallback: Int): String = getStringOrDefault(key, fallback)

    fun getStringByName(key: String, @StringRes fallback: Int): String = getStringOrDefault(key, fallback)

    fun get(@StringRes id: Int): String = getString(id)

    /**
     * The three format overloads differ only by argument type. A call whose arguments are all
     * Pair<String, CharSequence> values resolves to the Pair overload, as the more specific one. A
     * single Map argument goes to the map overload, and anything else goes to formatString.
     */
    fun format(@StringRes id: Int, vararg args: Any?): String = formatString(id, *args)

    fun format(@StringRes id: Int, vararg args: Pair<String, CharSequence>): String = formatWithPairs(id, *args)

    fun format(@StringRes id: Int, namedArguments: Map<String, CharSequence>): String = formatWithMap(id, namedArguments)

    fun getFormattedString(@StringRes id: Int, vararg args: Any?): String = formatString(id, *args)

    fun getFormattedString(@StringRes id: Int, namedArguments: Map<String, CharSequence>): String =
        formatWithMap(id, namedArguments)

    fun getFormatted(@StringRes id: Int, vararg args: Any?): String = formatString(id, *args)

    fun formatNamed(@StringRes id: Int, vararg args: Pair<String, CharSequence>): String = formatWithPairs(id, *args)

    fun formatPair(@StringRes id: Int, vararg args: Pair<String, CharSequence>): String = formatWithPairs(id, *args)

    fun getNamedFormattedString(@StringRes id: Int, vararg args: Pair<String, CharSequence>): String =
        formatWithPairs(id, *args)

    fun getNamedString(@StringRes id: Int, vararg args: Pair<String, CharSequence>): String = formatWithPairs(id, *args)

    fun getTemplateString(@StringRes id: Int, vararg args: Pair<String, CharSequence>): String = formatWithPairs(id, *args)

    fun getStringWithArgument(@StringRes id: Int, vararg args: Pair<String, CharSequence>): String =
        formatWithPairs(id, *args)

    fun formatTemplate(@StringRes id: Int, namedArguments: Map<String, CharSequence>): String =
        formatWithMap(id, namedArguments)

    fun formatStringWithArgs(@StringRes id: Int, namedArguments: Map<String, CharSequence>): String =
        formatWithMap(id, namedArguments)

    /**
     * Unlike pluralize, getPluralString and getQuantityString, which forward to getPlural, this
     * alias forwards to formatCount, so it can return different text for the same count.
     */
    fun plural(count: Int, @StringRes res1: Int, @StringRes res24: Int, @StringRes res50: Int): String =
        formatCount(count, res1, res24, res50)

    fun pluralize(count: Int, @StringRes res1: Int, @StringRes res24: Int, @StringRes res50: Int): String =
        getPlural(count, res1, res24, res50)

    fun getPluralString(count: Int, @StringRes res1: Int, @StringRes res24: Int, @StringRes res50: Int): String =
        getPlural(count, res1, res24, res50)

    fun getQuantityString(count: Int, @StringRes res1: Int, @StringRes res24: Int, @StringRes res50: Int): String =
        getPlural(count, res1, res24, res50)
}
