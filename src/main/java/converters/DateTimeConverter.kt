package converters

import org.joda.time.DateTime

/**
 * Stores a DateTime as ISO-8601 text; null passes through both ways.
 */
class DateTimeConverter {
    fun toDatabaseValue(dateTime: DateTime?): String? = dateTime?.toString()

    fun fromDatabaseValue(value: String?): DateTime? = value?.let { DateTime.parse(it) }
}
