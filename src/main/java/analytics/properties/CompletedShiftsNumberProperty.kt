package analytics.properties

/**
 * The courier completed shifts number property.
 */
class CompletedShiftsNumberProperty(count: Int) : AnalyticsProperty(
        key = "completed_shifts_number",
        value = count.toString())
