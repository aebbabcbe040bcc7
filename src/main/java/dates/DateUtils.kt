package dates

import org.joda.time.DateTime

object DateUtils {
    /**
     * Compares the calendar dates of both times, each in its own time zone.
     */
    @JvmStatic
    fun isSameDay(first: DateTime, second: DateTime): Boolean = first.toLocalDate() == second.toLocalDate()
}
