package navigation2

/**
 * A point a navigation app can open: coordinates and an optional address.
 */
interface GeoPoint {
    val address: String?
    val lat: Double
    val lon: Double
    val latLonString: String
}
