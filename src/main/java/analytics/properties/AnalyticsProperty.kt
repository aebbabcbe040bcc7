package analytics.properties

/**
 * User property for analytics systems.
 *
 * @param key key of the property
 * @param value value of the property
 */
abstract class AnalyticsProperty(
    val key: String,
    val value: String
)
