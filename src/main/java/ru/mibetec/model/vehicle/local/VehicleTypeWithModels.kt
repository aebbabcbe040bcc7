/*
 * Mutable holder pairing an optional vehicle type with its model list.
 */
package ru.mibetec.model.vehicle.local

class VehicleTypeWithModels {
    var vehicleType: VehicleType? = null

    var models: MutableList<VehicleModel> = mutableListOf()
}
