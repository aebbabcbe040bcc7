package ru.mibetec.model.vehicle.local

/** A vehicle model as the vehicle-number screen shows it. */
interface VehicleInfo {
    val name: String?
    val tonnage: Int?
    val volume: String?
}
