package analytics.properties

/**
 * User property for user id.
 */
class UserIdProperty(id: Int?) : AnalyticsProperty(
    key = "user_id",
    value = id?.toString() ?: "unauthorized"
)
