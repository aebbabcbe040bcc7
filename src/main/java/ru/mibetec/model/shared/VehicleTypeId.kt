/*
 * Typed Int id; data class equality compares the wrapped value.
 */
package ru.mibetec.model.shared

import java.io.Serializable

data class VehicleTypeId(val value: Int) : Serializable
