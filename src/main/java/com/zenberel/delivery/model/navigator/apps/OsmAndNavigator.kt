package com.zenberel.delivery.model.navigator.apps

import android.content.Context
import android.net.Uri
import com.delivery.korea.R
import navigation2.GeoPoint
import navigation2.NavigationApp
import ru.mibetec.model.region.local.Region

/** OsmAnd: a geo: uri shows the point, osmand.navigation: routes to the destination from here. */
class OsmAndNavigator : NavigationApp {

    override val id: String = "osmand"
    override val iconRes = R.drawable.ic_osmand
    override val titleRes = R.string.map_type_osmand
    override val packageName = "net.osmand"

    override fun openPoint(context: Context, point: GeoPoint, region: Region) = launchUri(context,
            Uri.parse("geo:${point.latLonString}?z=16"))

    // Like Waze, OsmAnd routes from the current location; the start point is ignored.
    override fun openRouteBetween(context: Context, from: GeoPoint, to: GeoPoint, region: Region) = launchUri(context,
            Uri.parse("osmand.navigation:q=${to.latLonString}"))
}
