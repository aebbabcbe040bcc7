/*
 * Typed Long id; data class equality compares the wrapped value.
 */
package ru.mibetec.model.shared

import java.io.Serializable

data class GeoKeyPointId(val value: Long) : Serializable
