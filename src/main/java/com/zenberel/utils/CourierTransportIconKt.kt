/*
 * Maps a courier transport type to the drawable shown for it; the truck, pickup, minivan, porter
 * and van tags all share one van icon.
 */
package com.zenberel.utils

import androidx.annotation.DrawableRes
import com.delivery.korea.R
import ru.mibetec.model.vehicle.local.CourierTransportType
import ru.mibetec.model.vehicle.local.VehicleTag

/**
 * Only the first tag decides, and an empty tags list throws NoSuchElementException; UNKNOWN yields
 * 0, which is not a valid resource id.
 */
@DrawableRes
fun CourierTransportType.vehicleIconRes(): Int = when (tags.first()) {
  VehicleTag.TRUCK -> R.drawable.ic_van
  VehicleTag.UNKNOWN -> 0
  VehicleTag.BICYCLE -> R.drawable.ic_bike
  VehicleTag.CAR -> R.drawable.ic_car
  VehicleTag.WALK -> R.drawable.ic_courier
  VehicleTag.MOTORBIKE -> R.drawable.ic_moped
  VehicleTag.PICKUP -> R.drawable.ic_van
  VehicleTag.MINIVAN -> R.drawable.ic_van
  VehicleTag.PORTER -> R.drawable.ic_van
  VehicleTag.VAN -> R.drawable.ic_van
}
