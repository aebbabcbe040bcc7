package analytics.properties

/**
 * The default navigator property.
 */
class DefaultNavigatorProperty(navigatorId: String?) : AnalyticsProperty(
        key = "default_navigator",
        value = navigatorId ?: "none")
