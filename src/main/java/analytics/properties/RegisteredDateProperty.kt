package analytics.properties

import formatting.ServerDateFormatter
import org.joda.time.DateTime

/**
 * The registered date property.
 */
class RegisteredDateProperty(date: DateTime?) : AnalyticsProperty(
        key = "registered_date",
        value = date?.let { ServerDateFormatter.format(it) } ?: "unknown")
