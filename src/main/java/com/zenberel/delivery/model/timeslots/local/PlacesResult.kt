package com.zenberel.delivery.model.timeslots.local

/**
 * Places of a timeslot's start or finish, or the error that loading them gave.
 */
sealed class PlacesResult {
    data class Success(val places: List<Place>) : PlacesResult()
    data class Error(val error: Throwable) : PlacesResult()
}
