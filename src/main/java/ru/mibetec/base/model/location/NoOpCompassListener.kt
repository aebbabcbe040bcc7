/*
 * An azimuth callback of type (Float) -> Unit that ignores every value.
 */
package ru.mibetec.base.model.location

object NoOpCompassListener : (Float) -> Unit {
    override fun invoke(azimuth: Float) {

    }
}
