package analytics.properties

/**
 * The property with the first 32 symbols of the device ID.
 */
class DeviceIdPart1Property(deviceIdFirst32Symbols: String) : AnalyticsProperty(
    key = "device_id_part_1",
    value = deviceIdFirst32Symbols
)
