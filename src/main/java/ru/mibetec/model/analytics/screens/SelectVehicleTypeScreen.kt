package ru.mibetec.model.analytics.screens

/**
 * Reports the screen name select_vehicle_type with no parameters.
 */
object SelectVehicleTypeScreen : Screen {
    override val screenName = "select_vehicle_type"
}
