package sellavik

import com.google.gson.annotations.SerializedName

/**
 * A backend config for location tracking and courier activity tracking processes.
 * All intervals are in seconds.
 */
data class CourierActivityConfigDto(
    // The highest tolerable inaccuracy of the location tracking (meters).
    @SerializedName("max_allowed_location_accuracy_meters")
    var maxAllowedLocationAccuracyMeters: Long?,

    // The oldest tolerable interval between now and the location time stamp (seconds).
    @SerializedName("max_allowed_location_age_seconds")
    var maxAllowedLocationAgeSeconds: Long?,

    // The interval between data collections of the location for the tracking service.
    // Value in seconds.
    @SerializedName("location_tracking_interval_seconds")
    var locationTrackingIntervalSeconds: Long?,

    // The minimal possible interval between data collections of the location for the tracking
    // service.
    @SerializedName("min_location_tracking_interval_seconds")
    var minLocationTrackingIntervalSeconds: Long?,

    // How often (seconds) to set the courier activity state.
    @SerializedName("set_courier_activity_interval_seconds")
    var sendCourierActivityIntervalSeconds: Long?
)
