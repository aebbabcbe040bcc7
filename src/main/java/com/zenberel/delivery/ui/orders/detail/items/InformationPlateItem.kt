package com.zenberel.delivery.ui.orders.detail.items

import ru.mibetec.base.ui.adapter.AdapterItem

/** A plate with a title and a text, as the route information plate layout shows it. */
data class InformationPlateItem(val title: String, val text: String) : AdapterItem()
