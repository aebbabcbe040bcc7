/*
 * Builds the one-line distance caption for an address on the order screens. formatDistance uses
 * the client config, the auto-order flag and any previous-point walking distance to choose between
 * a courier or point distance and a nearest-station distance. Both functions read the application
 * context and the kilometre formatter statically. Either one returns null when nothing fits.
 */
package com.zenberel.delivery.ui.orders

import android.content.Context
import app.base.BaseApplication
import com.delivery.korea.R
import distance.KilometersDistanceProvider
import ru.mibetec.model.appconfig.AppConfigProvider
import ru.mibetec.model.order.local.Address

fun Address.formatDistance(
    isAutoOrder: Boolean,
): String? {
    val context: Context = BaseApplication.context
    val appClientConfig = AppConfigProvider.getInstance().clientConfig
    val distanceFormatter = KilometersDistanceProvider.getDistanceFormatter()
    val courierDistance = courierDistance
    val previousPointWalkingDistanceMeters = previousPointWalkingDistanceMeters
    val pointDistance = pointDistance
    // && binds tighter than ||, so the auto-only flag counts only for auto orders. A non-null
    // previous-point walking distance forces this branch whatever the config says.
    val showDistanceFromCourier = (appClientConfig.isDistanceFromCourierOrPreviousPointVisible
            || appClientConfig.isDistanceFromCourierOrPreviousPointVisibleOnlyAuto && isAutoOrder
            || previousPointWalkingDistanceMeters != null)
    if (showDistanceFromCourier) {
        // Order matters here: with a courier distance of 800 m and a previous-point distance of
        // 300 m, the courier caption wins.
        if (courierDistance != null) {
            return context.getString(
                R.string.from_person_to_address,
                distanceFormatter.metersToString(context, courierDistance, true)
            )
        }
        // Only this call passes false as the formatter's third argument; the other two pass true.
        if (previousPointWalkingDistanceMeters != null) {
            return context.getString(
                R.string.from_prev_address_to_address,
                distanceFormatter.metersToString(context, previousPointWalkingDistanceMeters, false)
            )
        }
        if (pointDistance != null) {
            return context.getString(
                R.string.from_prev_address_to_address,
                distanceFormatter.metersToString(context, pointDistance, true)
            )
        }
    } else if (this.hasSubwayInformation()) {
        return formatSubwayDistance()
    }
    // This is also reached when the distance branch was chosen but all three distances are null,
    // because the station caption is not tried in that case.
    return null
}

private fun Address.formatSubwayDistance(): String? {
    val context: Context = BaseApplication.context
    val distanceFormat: String = when (trainStationType) {
        Address.TrainStationType.SUBWAY -> context.getString(R.string.distance_from_subway)
        Address.TrainStationType.RAILWAY -> context.getString(R.string.distance_from_railway)
        Address.TrainStationType.OVERGROUND -> context.getString(R.string.distance_from_overground)
    }

    // A zero or negative walk distance gives no caption, even when the station type is known.
    return if (subwayWalkDistance > 0) {
        String.format(
            distanceFormat,
            KilometersDistanceProvider.getDistanceFormatter().metersToString(context, subwayWalkDistance, true)
        )
    } else {
        null
    }
}
