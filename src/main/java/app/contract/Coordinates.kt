/*
 * Gson request body carrying a latitude and longitude as doubles.
 */
package app.contract

class Coordinates(
    @com.google.gson.annotations.SerializedName("latitude") private val latitude: Double,
    @com.google.gson.annotations.SerializedName("longitude") private val longitude: Double
)
