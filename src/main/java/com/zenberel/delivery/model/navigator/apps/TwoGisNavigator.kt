package com.zenberel.delivery.model.navigator.apps

import android.content.Context
import android.net.Uri
import com.delivery.korea.R
import navigation2.GeoPoint
import navigation2.NavigationApp
import ru.mibetec.model.region.local.Region

/** 2GIS through its dgis:// scheme, which takes longitude before latitude. */
class TwoGisNavigator : NavigationApp {

    override val id: String = "2gis"
    override val iconRes = R.drawable.ic_2gis
    override val titleRes = R.string.map_type_2gis
    override val packageName = "ru.dublgis.dgismobile"

    override fun openPoint(context: Context, point: GeoPoint, region: Region) = launchUri(context,
            Uri.parse("dgis://2gis.ru/geo/${point.lon},${point.lat}"))

    /**
     * Example: from at lat 55.75, lon 37.61 gives from/37.61,55.75. Swapping the order would place
     * the point elsewhere, and the route type is always car.
     */
    override fun openRouteBetween(context: Context, from: GeoPoint, to: GeoPoint, region: Region) = launchUri(context,
            Uri.parse("dgis://2gis.ru/routeSearch/rsType/car/from/${from.lon},${from.lat}/to/${to.lon},${to.lat}"))
}
