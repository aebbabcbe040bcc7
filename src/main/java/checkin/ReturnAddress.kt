/*
 * Holds an optional return address with an optional start and end time.
 */
package checkin

import org.joda.time.DateTime

data class ReturnAddress(
    val address: String?,
    val startTime: DateTime?,
    val endTime: DateTime?
)
