package analytics.properties

/**
 * Analytics property with ID of the vehicle type.
 */
class VehicleTypeIdProperty(vehicleTypeId: Int) : AnalyticsProperty(
    key = "vehicle_type_id",
    value = vehicleTypeId.toString()
)
