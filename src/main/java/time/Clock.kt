package time

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Source of the current time. Static calls (`Clock.now()`) go to [DefaultClock].
 */
interface Clock {

    fun now(): DateTime

    fun now(zone: DateTimeZone): DateTime

    fun today(): LocalDate

    fun localDateTime(): LocalDateTime

    /** Shifts a time read from the device clock by the last known server offset. */
    fun toServerTime(dateTime: DateTime): DateTime

    companion object {

        fun now(): DateTime = DefaultClock.now()

        fun today(): LocalDate = DefaultClock.today()

        @JvmStatic
        fun setServerTime(serverTime: DateTime) = DefaultClock.setServerTime(serverTime)

        @JvmStatic
        val currentDateTimeUTC: DateTime
            get() = DefaultClock.now(DateTimeZone.UTC)
    }
}
