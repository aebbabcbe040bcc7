package com.zenberel.delivery.model.navigator.apps

import android.content.Context
import android.net.Uri
import com.delivery.korea.R
import navigation2.GeoPoint
import navigation2.NavigationApp
import ru.mibetec.model.region.local.Region

/** KakaoMap through its kakaomap:// scheme. */
class KakaoMapNavigator : NavigationApp {

    override val id: String = "kakao_map"
    override val iconRes = R.drawable.ic_kakao_map
    override val titleRes = R.string.map_type_kakao
    override val packageName = "net.daum.android.map"

    override fun openPoint(context: Context, point: GeoPoint, region: Region) = launchUri(context,
            Uri.parse("kakaomap://look?p=${point.latLonString}"))

    /**
     * The travel mode is fixed to CAR; sp and ep take the points' latLonString as start and end.
     */
    override fun openRouteBetween(context: Context, from: GeoPoint, to: GeoPoint, region: Region) = launchUri(context,
            Uri.parse("kakaomap://route?sp=${from.latLonString}&ep=${to.latLonString}&by=CAR"))
}
