package converters

import org.joda.time.DateTime

/**
 * Stores DateTime as ISO-8601 text (DateTime.toString()); null stays null.
 */
class DateTimeConverter {
    fun toDatabaseValue(value: DateTime?): String? {
        return value?.toString()
    }

    fun fromDatabaseValue(value: String?): DateTime? {
        return value?.let { DateTime.parse(it) }
    }
}
