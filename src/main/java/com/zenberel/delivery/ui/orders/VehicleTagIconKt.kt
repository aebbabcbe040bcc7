/*
 * Maps a vehicle tag to the icon shown in the order list.
 */
package com.zenberel.delivery.ui.orders

import com.delivery.korea.R
import ru.mibetec.model.vehicle.local.VehicleTag

fun VehicleTag.vehicleTagDrawableRes(): Int {
    return when (this) {
        VehicleTag.CAR -> R.drawable.ic_order_list_car
        VehicleTag.MOTORBIKE -> R.drawable.ic_order_list_moto
        // All cargo-type vehicles share one icon.
        VehicleTag.TRUCK,
        VehicleTag.PICKUP,
        VehicleTag.MINIVAN,
        VehicleTag.PORTER,
        VehicleTag.VAN,
        -> R.drawable.ic_order_list_cargo
        // Walking, bicycle and unknown tags get 0, which is not a drawable id, so callers must
        // show no icon for them.
        VehicleTag.WALK,
        VehicleTag.BICYCLE,
        VehicleTag.UNKNOWN,
        -> 0
    }
}
