/*
 * Builds a DateFormatter bound to the application context from BaseApplication. Each call
 * constructs a new instance, which also becomes the one DateFormatter.getInstance returns.
 */
package ru.mibetec.base.formatter.date

import app.base.BaseApplication
import ru.mibetec.base.model.country.Country
import time.Clock
import timezone.TimeZoneProvider

/**
 * A factory of [DateFormatterApi].
 * */
class DateFormatterFactory {

    fun create(
        country: Country,
        timeZoneProvider: TimeZoneProvider,
        clock: Clock
    ): DateFormatterApi {
        return DateFormatter(
            BaseApplication.getContext(),
            country,
            timeZoneProvider,
            clock
        )
    }
}
