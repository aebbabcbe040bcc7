package com.zenberel.delivery.model.navigator.apps

import android.content.Context
import android.net.Uri
import com.delivery.korea.R
import navigation2.GeoPoint
import navigation2.NavigationApp
import ru.mibetec.model.region.local.Region

/** Yandex Navigator through its yandexnavi:// scheme. */
class YandexNavigator : NavigationApp {

    override val id: String = "yandex_navigator"
    override val iconRes = R.drawable.ic_yandex_navigator
    override val titleRes = R.string.map_type_yandex
    override val packageName = "ru.yandex.yandexnavi"

    /**
     * Shows the point at zoom level 16.
     */
    override fun openPoint(context: Context, point: GeoPoint, region: Region) = launchUri(context,
            Uri.parse("yandexnavi://show_point_on_map?lat=${point.lat}&lon=${point.lon}&zoom=16"))

    /**
     * from goes out as lat_from and lon_from, and to as lat_to and lon_to; no travel mode is set.
     */
    override fun openRouteBetween(context: Context, from: GeoPoint, to: GeoPoint, region: Region) = launchUri(context,
            Uri.parse("yandexnavi://build_route_on_map?lat_from=${from.lat}&lon_from=${from.lon}&lat_to=${to.lat}&lon_to=${to.lon}"))
}
