package ru.mibetec.model.analytics.screens

/**
 * Reports the screen name select_vehicle_model with no parameters.
 */
object SelectVehicleModelScreen : Screen {
    override val screenName = "select_vehicle_model"
}
