package app.contract

/**
 * Request body for arrive-to-contract-start-point.
 */
class Coordinates(
    @gb.c_2("latitude") private val latitude: Double,
    @gb.c_2("longitude") private val longitude: Double
)
