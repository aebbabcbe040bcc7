package analytics.properties

/**
 * User property for store.
 */
class StoreProperty(store: String) : AnalyticsProperty(
    key = "store",
    value = store
)
