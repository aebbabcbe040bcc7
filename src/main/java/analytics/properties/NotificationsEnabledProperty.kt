package analytics.properties

/**
 * The property indicating if the device notifications are currently enabled.
 */
class NotificationsEnabledProperty(enabled: Boolean) : AnalyticsProperty(
        key = "notifications_enabled",
        value = enabled.toString())
