/*
 * Base type for analytics events: a name of at most 40 characters, checked at construction, and a
 * Behavior that Analytics uses to limit repeats. Subclasses mark their properties with EventParam.
 * On first access, parameters collects those properties by reflection, and parametersBundle copies
 * the resulting map into an Android Bundle.
 */
package ru.mibetec.model.analytics.events

import android.os.Bundle
import formatting.formatDateTime
import formatting.formatLocalDate
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.mibetec.base.utils.toLowerCaseUs
import ru.mibetec.model.analytics.EventParam

abstract class Event(
  val name: String,
  val behavior: Behavior = Behavior.REPEATABLE
) {

  enum class Behavior {
    REPEATABLE, SINGLE, SINGLE_PER_LAUNCH
  }

  init {
    require(name.length <= 40) {
      "length of 40 symbols or less is required by Firebase Analytics ($name)"
    }
  }

  val parameters: Map<String, Any> by lazy {
    // declaredFields returns only the concrete class's own fields, so fields declared in a
    // superclass are never read.
    val fields = this::class.java.declaredFields
    fields
      .mapNotNull { field ->
        field.annotations
          .find { it is EventParam }
          ?.let { it as EventParam }
          ?.let { annotation ->
            val name = annotation.name
            field.isAccessible = true
            // Null values are left out of the map. Enums become their names passed through
            // toLowerCaseUs, and dates are formatted to strings.
            field.get(this)
              ?.let {
                when (it) {
                  is Enum<*> -> it.name.toLowerCaseUs()
                  is LocalDate -> formatLocalDate(it)
                  is DateTime -> formatDateTime(it)
                  else -> it
                }
              }
              ?.let { name to it }
          }
      }
      .associate { it }
  }

  val parametersBundle: Bundle by lazy {
    val result = Bundle()
    parameters.forEach { (key, value) ->
      when (value) {
        is String -> result.putString(key, value)
        is Int -> result.putInt(key, value)
        is Long -> result.putLong(key, value)
        is Float -> result.putFloat(key, value)
        is Double -> result.putDouble(key, value)
        is Boolean -> result.putBoolean(key, value)
        else -> error("Unknown value type: ${value::class}")
      }
    }
    result
  }

}
