/*
 * Declares forward and reverse geocoding, each delivering one GeocoderResult through an RxJava
 * Single.
 */
package ru.mibetec.model.geocoder

import io.reactivex.Single

interface GeocoderContract {
    fun geocodeAddress(address: String): Single<GeocoderResult>
    fun geocode(address: String): Single<GeocoderResult>
    fun reverseGeocode(lat: Double, lon: Double): Single<GeocoderResult>
}
