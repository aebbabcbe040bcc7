package analytics.properties

/**
 * The property that stores the region ID string.
 */
class RegionIdProperty(regionId: Int) : AnalyticsProperty(
        key = "region_id",
        value = regionId.toString())
