package formatting

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Top-level forms of [DateFormatter2] for Kotlin callers.
 */
fun formatDateTime(dateTime: DateTime): String = DateFormatter2.format(dateTime)

fun formatLocalDate(date: LocalDate): String = DateFormatter2.format(date)

fun DateTime.formatForServer(): String = DateFormatter2.format(this)
