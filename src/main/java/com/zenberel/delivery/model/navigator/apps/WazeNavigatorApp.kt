package com.zenberel.delivery.model.navigator.apps

import android.content.Context
import android.net.Uri

import com.delivery.korea.R

import navigation2.GeoPoint as GeoPoint2
import navigation2.NavigationApp

import ru.mibetec.model.region.local.Region

class WazeNavigatorApp : NavigationApp {

    override val id: String = "waze"
    override val iconRes = R.drawable.ic_waze
    override val titleRes = R.string.map_type_waze
    override val packageName = "com.waze"

    /**
     * The region argument is not used, and without navigate=yes this URI only points Waze at the
     * location.
     */
    override fun openPoint(context: Context, point: GeoPoint2, region: Region) = launchUri(context,
            Uri.parse("waze://?ll=${point.lat},${point.lon}"))

    // Waze only needs the destination; the start point is ignored.
    override fun openRouteBetween(context: Context,
                                  fromLocation: GeoPoint2,
                                  toLocation: GeoPoint2,
                                  region: Region) = launchUri(context,
            Uri.parse("waze://?ll=${toLocation.lat},${toLocation.lon}&navigate=yes"))
}
