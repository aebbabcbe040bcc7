/*
 * Reads the shared tracker's last known location afresh on every access.
 */
package courier.activity

import android.location.Location
import location.LocationProvider as LocationTracker

class LocationProvider {

  val location: Location?
    get() = LocationTracker.getInstance().getLastLocation()
}
