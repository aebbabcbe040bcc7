/*
 * Gson shapes of the geocoder replies, and a mapping from a place to the app's GeocoderResult.
 */
package geocoding

import com.google.gson.annotations.SerializedName
import ru.mibetec.model.geocoder.GeocoderResult

/** A place as the geocoder API sends it. */
data class GeoPoint(
    @SerializedName("address")
    val address: String,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double
)

/**
 * geoPoint is null when the reply has no geo_point key.
 */
data class GeocodeResponse(
    @SerializedName("geo_point")
    val geoPoint: GeoPoint?
)

/**
 * Null, not empty, when geo_points is absent.
 */
data class ReverseGeocodeResponse(
    @SerializedName("geo_points")
    val geoPoints: List<GeoPoint>?
)

fun GeoPoint.toGeocoderResult(): GeocoderResult = GeocoderResult(address, lat, lon)
