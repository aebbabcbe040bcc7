package time

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Device clock corrected by the offset to the server time reported in API responses. The
 * correction applies to [now] only while time autocorrection is enabled.
 */
object DefaultClock : Clock {

    @JvmField
    val instance: DefaultClock = this

    @Volatile
    private var serverOffsetMillis: Long = 0L

    @Volatile
    private var timeAutocorrectionEnabled: Boolean = true

    fun setServerTime(serverTime: DateTime) {
        serverOffsetMillis = serverTime.millis - System.currentTimeMillis()
    }

    fun isTimeAutocorrectionEnabled(): Boolean = timeAutocorrectionEnabled

    fun setTimeAutocorrectionEnabled(enabled: Boolean) {
        timeAutocorrectionEnabled = enabled
    }

    private fun currentMillis(): Long =
        System.currentTimeMillis() + if (timeAutocorrectionEnabled) serverOffsetMillis else 0L

    override fun now(): DateTime = DateTime(currentMillis())

    override fun now(zone: DateTimeZone): DateTime = DateTime(currentMillis(), zone)

    override fun today(): LocalDate = LocalDate(currentMillis())

    override fun localDateTime(): LocalDateTime = LocalDateTime(currentMillis())

    override fun toServerTime(dateTime: DateTime): DateTime = dateTime.plus(serverOffsetMillis)
}
