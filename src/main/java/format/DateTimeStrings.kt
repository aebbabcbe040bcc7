package format

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * ISO-8601 with milliseconds and offset, which DateTime(String) parses back.
 */
fun DateTime.toDateTimeString(): String = ISODateTimeFormat.dateTime().print(this)
