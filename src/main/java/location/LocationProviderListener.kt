/*
 * Receives each fix that LocationProvider accepts, and a notice when no GPS or network provider
 * remains enabled.
 */
package location

import android.location.Location

interface LocationProviderListener {
    fun onLocationChanged(location: Location)

    fun onLocationUnavailable()
}
