/*
 * Gives each map layer a drawable. The when is exhaustive, so adding a MapLayer constant breaks
 * compilation until it gets an icon.
 */
package com.zenberel.delivery.ui.orders.available.map

import androidx.annotation.DrawableRes
import com.delivery.korea.R
import ru.mibetec.model.courier.local.models.MapLayer

@get:DrawableRes
val MapLayer.iconResId
    get() = when(this) {
        MapLayer.ORDERS -> R.drawable.ic_wallet_outlined
        MapLayer.PRICE_SURGE_HEATMAP -> R.drawable.ic_flash_on
        MapLayer.DEMAND_HEATMAP -> R.drawable.ic_hex_outlined
    }
