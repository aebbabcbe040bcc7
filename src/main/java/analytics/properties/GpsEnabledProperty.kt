package analytics.properties

/**
 * The property indicating if the GPS is currently enabled.
 */
class GpsEnabledProperty(enabled: Boolean) : AnalyticsProperty(
        key = "gps_enabled",
        value = enabled.toString())
