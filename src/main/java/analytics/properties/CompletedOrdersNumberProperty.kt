package analytics.properties

/**
 * The courier completed orders number property.
 */
class CompletedOrdersNumberProperty(count: Int) : AnalyticsProperty(
        key = "completed_orders_number",
        value = count.toString())
