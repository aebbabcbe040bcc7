/*
 * Maps a train station type to a drawable resource for its icon, and returns 0 for any type other
 * than subway, railway or overground.
 */
package com.zenberel.delivery.ui.orders.detail

import androidx.annotation.DrawableRes
import com.delivery.korea.R
import ru.mibetec.model.order.local.Address

@DrawableRes
fun Address.TrainStationType.getTrainStationIcon() = when (this) {
    Address.TrainStationType.SUBWAY -> R.drawable.ic_transport_metro_colored
    Address.TrainStationType.RAILWAY -> R.drawable.ic_transport_railway
    Address.TrainStationType.OVERGROUND -> R.drawable.ic_transport_overground
    else -> 0
}
