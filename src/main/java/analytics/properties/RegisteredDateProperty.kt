package analytics.properties

import formatting.DateFormatter2
import org.joda.time.DateTime

/**
 * The registered date property.
 */
class RegisteredDateProperty(date: DateTime?) : AnalyticsProperty(
        key = "registered_date",
        value = date?.let { DateFormatter2.format(it) } ?: "unknown")
