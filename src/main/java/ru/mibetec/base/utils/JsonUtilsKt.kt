/*
 * Extension helpers over org.json that turn arrays into lists, read fields so that a missing key
 * and a JSON null read the same, and build new objects from a lambda. Each getter first asks
 * isNull, which is true for both cases, and only then passes the raw value to JsonUtils or the
 * org.json getter. Callers then get null, zero, an empty array or their fallback instead of an
 * exception.
 */
@file:JvmName("JsonUtilsKt")

package ru.mibetec.base.utils

import app.log.Logger
import java.math.BigDecimal
import java.util.ArrayList
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.json.JSONArray
import org.json.JSONObject

// region org.json.JSONArray

fun <T> JSONArray.mapJsonArray(function: (JSONObject) -> T): List<T> {
    val list: MutableList<T> = ArrayList(length())
    for (i in 0 until length()) {
        // getJSONObject throws JSONException for an element that is not an object, and mapping
        // stops there.
        list.add(function.invoke(getJSONObject(i)))
    }
    return list
}

fun JSONArray.toStringList(): List<String> {
    val lst: MutableList<String> = ArrayList(length())
    for (i in 0 until length()) {
        lst.add(getString(i))
    }
    return lst
}

// endregion

// region org.json.JSONObject

// region Retrieval

fun JSONObject.getBooleanOrNull(name: String): Boolean? {
    // Missing key and explicit JSON null both give null; anything else is passed to JsonUtils for
    // conversion.
    return if (this.isNull(name)) null else JsonUtils.toBoolean(this[name])
}

fun JSONObject.getIntOrNull(name: String): Int? {
    return if (isNull(name)) null else JsonUtils.toInt(this[name])
}

fun JSONObject.getBigDecimal(name: String): BigDecimal {
    val bdString = getStringOrNull(name)
    // A missing or null field gives zero, while text that is not a number makes the BigDecimal
    // constructor throw, e.g. "12.50" gives 12.50 with scale 2.
    return if (bdString != null) BigDecimal(bdString) else BigDecimal.ZERO
}

/** Парсит поле с BigDecimal. */
fun JSONObject.getBigDecimalOrNull(key: String): BigDecimal? {
    // Unlike getBigDecimal, a bad value is logged and turned into null, and a missing field also
    // gives null.
    return getStringOrNull(key)?.let { value -> value.parseBigDecimal() }
}

fun String.parseBigDecimal(): BigDecimal? {
    return try {
        BigDecimal(this)
    } catch (e: Exception) {
        Logger.errorWithStackTrace("Cannot parse field", e)
        null
    }
}

fun JSONObject.getDoubleOrNull(name: String): Double? {
    return if (isNull(name)) null else JsonUtils.toDouble(this[name])
}

fun JSONObject.getStringOrNull(name: String): String? {
    return if (isNull(name)) null else JsonUtils.toStringValue(this[name])
}

fun JSONObject.getDateTime(name: String): DateTime? {
    return JsonUtils.getDateTime(this, name)
}

fun JSONObject.getLocalDate(name: String): LocalDate? {
    // Blank text and the all-zero date are read as no date; other text goes to the LocalDate
    // string constructor.
    return JsonUtils.getString(this, name)
        ?.takeIf { it.isNotBlank() && it != "0000-00-00" }
        ?.let { LocalDate(it) }
}

fun JSONObject.getJsonArrayOrNull(name: String): JSONArray? {
    return if (isNull(name)) null else getJSONArray(name)
}

fun JSONObject.getJsonArray(name: String): JSONArray {
    // A missing or null field gives a new empty array, so callers can loop without a null check.
    return if (isNull(name)) JSONArray() else getJSONArray(name)
}

/**
 * Возвращает [fallbackValue], если поле отсутствует или равно null.
 */
fun JSONObject.getBoolean(name: String, fallbackValue: Boolean): Boolean {
    return if (isNull(name)) fallbackValue else JsonUtils.toBoolean(this[name])
}

fun JSONObject.getJsonObjectOrNull(name: String): JSONObject? {
    return if (isNull(name)) null else getJSONObject(name)
}

// endregion

// region Self-initialization

/**
 * Позволяет добавить лямбду для создания нового объекта JSONObject.
 * @see [buildJsonString] - если нужна строка, а не объект
 */
fun buildJsonObject(builder: JSONObject.() -> Unit): JSONObject {
    // The builder runs with the new object as its receiver, so calls such as put go straight to
    // it.
    return JSONObject().apply(builder::invoke)
}

/** Позволяет добавить лямбду для создания нового JSON в виде строки. */
fun buildJsonString(builder: JSONObject.() -> Unit): String {
    return buildJsonObject(builder).toString()
}

fun buildJsonObjectToString(builder: JSONObject.() -> Unit): String = buildJsonString(builder)

/** Raw JSON value (JSONObject[key]) as Long. */
val Any?.asLong: Long
    get() = JsonUtils.toLong(this)

// endregion

// endregion
