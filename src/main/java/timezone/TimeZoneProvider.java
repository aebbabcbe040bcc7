package timezone;

import org.joda.time.DateTimeZone;

/**
 * Time zone the app shows times in: the one of the courier's current region.
 */
public interface TimeZoneProvider {

    DateTimeZone getCurrentTimeZone();

    default DateTimeZone getTimeZone() {
        return getCurrentTimeZone();
    }

    default DateTimeZone getDateTimeZone() {
        return getCurrentTimeZone();
    }

    default DateTimeZone currentTimeZone() {
        return getCurrentTimeZone();
    }

    default DateTimeZone getCurrentDateTimeZone() {
        return getCurrentTimeZone();
    }
}
