package analytics.properties

/**
 * The property indicating if the courier is in the "Working" state.
 */
class IsOnlineProperty(working: Boolean) : AnalyticsProperty(
    key = "is_online",
    value = working.toString()
)
