/*
 * Kotlin shortcuts that pass straight to ServerDateFormatter, so the output always matches its
 * offset and plain-date formats.
 */
package formatting

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Top-level forms of [ServerDateFormatter] for Kotlin callers.
 */
fun formatDateTime(dateTime: DateTime): String = ServerDateFormatter.format(dateTime)

fun formatLocalDate(date: LocalDate): String = ServerDateFormatter.format(date)

fun DateTime.formatForServer(): String = ServerDateFormatter.format(this)
