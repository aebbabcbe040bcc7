/*
 * Holds one geocoding hit: an address line plus its latitude and longitude.
 */
package ru.mibetec.model.geocoder

data class GeocoderResult(val address: String, val latitude: Double, val longitude: Double)
