/*
 * Converts loosely typed JSON values into Kotlin types and reads nullable fields from a
 * JSONObject. toStringValue is the common base: the number and boolean converters fall back to
 * parsing its trimmed text. The short-named functions at the end forward to the five converters.
 */
package ru.mibetec.base.utils

import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONObject

/**
 * Lenient converters of raw JSON values (the result of JSONObject.get): numbers, booleans and
 * strings are accepted in either form; JSON null becomes null.
 */
object JsonUtils {

    /**
     * Lets Java lambdas that throw checked exceptions be passed to tryGet.
     */
    fun interface ThrowingSupplier<T> {
        @Throws(Exception::class)
        fun get(): T
    }

    @JvmStatic
    fun toStringValue(value: Any?): String? =
        if (value == null || value == JSONObject.NULL) null else value.toString()

    /**
     * Fractions are truncated: 3.9 gives 3 and the string " 2.7 " gives 2; null or text such as
     * "abc" throws NumberFormatException.
     */
    @JvmStatic
    fun toInt(value: Any?): Int = when (value) {
        is Number -> value.toInt()
        is Boolean -> if (value) 1 else 0
        else -> toStringValue(value)?.trim()?.let { it.toIntOrNull() ?: it.toDouble().toInt() }
            ?: throw NumberFormatException("Not an int: $value")
    }

    /**
     * Unlike toInt there is no Boolean branch, so true goes through the text path and throws.
     */
    @JvmStatic
    fun toLong(value: Any?): Long = when (value) {
        is Number -> value.toLong()
        else -> toStringValue(value)?.trim()?.let { it.toLongOrNull() ?: it.toDouble().toLong() }
            ?: throw NumberFormatException("Not a long: $value")
    }

    @JvmStatic
    fun toDouble(value: Any?): Double = when (value) {
        is Number -> value.toDouble()
        else -> toStringValue(value)?.trim()?.toDouble()
            ?: throw NumberFormatException("Not a double: $value")
    }

    /**
     * Never throws: null and unknown text give false, "TRUE" and "1" give true, and 0.5 gives
     * false because it is truncated to 0 first.
     */
    @JvmStatic
    fun toBoolean(value: Any?): Boolean = when (value) {
        is Boolean -> value
        is Number -> value.toInt() != 0
        else -> toStringValue(value)?.trim().let { it.equals("true", true) || it == "1" }
    }

    /**
     * isNull is true for a missing key as well as for JSON null, so the lookup after it always
     * finds a value.
     */
    @JvmStatic
    fun getString(obj: JSONObject, name: String): String? =
        if (obj.isNull(name)) null else toStringValue(obj[name])

    /**
     * Blank text gives null; other text that DateTime.parse rejects throws.
     */
    @JvmStatic
    fun getDateTime(obj: JSONObject, name: String): DateTime? =
        getString(obj, name)?.takeIf { it.isNotBlank() }?.let { DateTime.parse(it) }

    /**
     * A string that is not valid JSON array text throws JSONException.
     */
    @JvmStatic
    fun asJsonArray(value: Any?): JSONArray? = when (value) {
        is JSONArray -> value
        is String -> JSONArray(value)
        else -> null
    }

    /** Returns null when [supplier] throws. */
    @JvmStatic
    fun <T> tryGet(supplier: ThrowingSupplier<T>): T? = try {
        supplier.get()
    } catch (e: Exception) {
        // Only Exception is caught; a null result cannot be told apart from a failure.
        null
    }

    @JvmStatic fun getString(value: Any?): String? = toStringValue(value)
    @JvmStatic fun asString(value: Any?): String? = toStringValue(value)
    @JvmStatic fun optString(value: Any?): String? = toStringValue(value)
    @JvmStatic fun toStringOrNull(value: Any?): String? = toStringValue(value)
    @JvmStatic fun getInt(value: Any?): Int = toInt(value)
    @JvmStatic fun asInt(value: Any?): Int = toInt(value)
    @JvmStatic fun parseInt(value: Any?): Int = toInt(value)
    @JvmStatic fun parseLong(value: Any?): Long = toLong(value)
    @JvmStatic fun getDouble(value: Any?): Double = toDouble(value)
    @JvmStatic fun asDouble(value: Any?): Double = toDouble(value)
    @JvmStatic fun getBoolean(value: Any?): Boolean = toBoolean(value)
    @JvmStatic fun asBoolean(value: Any?): Boolean = toBoolean(value)
    @JvmStatic fun parseBoolean(value: Any?): Boolean = toBoolean(value)
}
