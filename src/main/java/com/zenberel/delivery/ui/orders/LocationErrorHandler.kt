/*
 * Maps a location error to the matching LocationErrorInformer call, keeping the choice of message
 * apart from how it is shown.
 */
package com.zenberel.delivery.ui.orders

import com.zenberel.delivery.location.LocationTrackingManager
import ru.mibetec.model.location.LocationUnavailableException
import ru.mibetec.model.location.NoLocationPermissionException

class LocationErrorHandler {

    fun handle(error: Throwable, informer: LocationErrorInformer) {

        // Any throwable that is not one of the three known types falls through to
        // showUnknownError.
        when (error) {
            is NoLocationPermissionException -> informer.showNoPermission()
            is LocationUnavailableException -> informer.showLocationUnavailable()
            is LocationTrackingManager.InvalidCheckInLocation -> informer.showInvalidLocation()
            else ->
                informer.showUnknownError(error)
        }
    }
}
