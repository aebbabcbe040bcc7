/*
 * Gives an order its display name: the order name when present, otherwise a short formatted id
 * built from trimmedDisplayedId.
 */
@file:JvmName("OrderNameKt")

package com.zenberel.delivery.ui.orders

import com.delivery.korea.R
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.order.local.Order

fun Order.orderDisplayName(strings: StringResources): String {
    return orderName ?: strings.formatString(R.string.order_id_format_short, trimmedDisplayedId)
}
