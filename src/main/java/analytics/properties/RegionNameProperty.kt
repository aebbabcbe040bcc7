package analytics.properties

/**
 * The property that stores the region name string.
 */
class RegionNameProperty(regionName: String) : AnalyticsProperty(
    key = "region_name",
    value = regionName
)
