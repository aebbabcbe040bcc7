package analytics.properties

/**
 * The property with the last 32 symbols of the device ID.
 */
class DeviceIdPart2Property(deviceIdLast32Symbols: String) : AnalyticsProperty(
    key = "device_id_part_2",
    value = deviceIdLast32Symbols
)
