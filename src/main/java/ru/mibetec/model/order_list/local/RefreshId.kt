package ru.mibetec.model.order_list.local

import java.io.Serializable
import ru.mibetec.model.order_list.OrderListItemsMode

/**
 * Представляет сам ID и режим списка, в котором данный ID был получен.
 */
data class RefreshId(
    val id: String,
    val mode: OrderListItemsMode
) : Serializable
