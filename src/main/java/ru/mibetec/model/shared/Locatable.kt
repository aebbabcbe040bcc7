/*
 * Anything that has a latitude and a longitude, both as Double.
 */
package ru.mibetec.model.shared

interface Locatable {
    val lat: Double
    val lon: Double
}
