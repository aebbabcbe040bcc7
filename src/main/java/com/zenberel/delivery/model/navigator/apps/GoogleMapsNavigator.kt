/*
 * Opens Google Maps for a single point or a route by building geo: and maps directions URIs, which
 * launchUri hands off. openRouteBetween sends an explicit origin. openRoute omits the origin and
 * sends every point but the last as waypoints. The TransportMode given to the constructor adds a
 * travelmode parameter only when it has a value.
 */
package com.zenberel.delivery.model.navigator.apps

import android.content.Context
import android.net.Uri
import com.delivery.korea.R
import com.zenberel.delivery.model.navigator.local.DirectionPoint
import com.zenberel.delivery.model.navigator.local.TransportMode
import navigation2.DirectionsNavigationApp
import navigation2.GeoPoint
import ru.mibetec.model.region.local.Region

/**
 * Google Maps through its maps URLs; a route ends at its last point and passes the others as
 * waypoints, in the given transport mode.
 */
class GoogleMapsNavigator(private val mode: TransportMode = TransportMode.ANY) : DirectionsNavigationApp {

    override val id: String = "google_maps"
    override val iconRes = R.drawable.ic_google_maps
    override val titleRes = R.string.map_type_google
    override val packageName = "com.google.android.apps.maps"

    /**
     * The geo: URI both centres on the point and queries it, so the point is marked, not just
     * shown.
     */
    override fun openPoint(context: Context, point: GeoPoint, region: Region) = launchUri(context,
            Uri.parse("geo:${point.latLonString}?q=${point.latLonString}"))

    /**
     * No waypoints are passed, so the route goes straight from origin to destination.
     */
    override fun openRouteBetween(context: Context, from: GeoPoint, to: GeoPoint, region: Region) =
            launchUri(context, routeUri(from, to, emptyList()))

    override fun openRoute(context: Context, points: List<DirectionPoint>, region: Region) {
        // An empty list opens nothing.
        if (points.isEmpty()) return
        // Example: points A, B, C give destination C and waypoints A|B, and no origin parameter is
        // sent.
        launchUri(context, routeUri(null, points.last(), points.dropLast(1)))
    }

    /**
     * Optional parameters are appended only when present. With mode ANY no travelmode goes out,
     * while AUTO sends driving. The Uri builder encodes the | separator between waypoints.
     */
    private fun routeUri(from: GeoPoint?, to: GeoPoint, waypoints: List<GeoPoint>): Uri =
            Uri.parse("https://www.google.com/maps/dir/").buildUpon()
                    .appendQueryParameter("api", "1")
                    .apply { if (from != null) appendQueryParameter("origin", from.latLonString) }
                    .appendQueryParameter("destination", to.latLonString)
                    .apply { if (waypoints.isNotEmpty()) appendQueryParameter("waypoints", waypoints.joinToString("|") { it.latLonString }) }
                    .apply { mode.travelMode?.let { appendQueryParameter("travelmode", it) } }
                    .build()
}
