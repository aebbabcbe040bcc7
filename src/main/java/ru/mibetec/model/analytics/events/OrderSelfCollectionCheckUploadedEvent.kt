package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam
import ru.mibetec.model.analytics.events.OrderEvents.OrderType

/**
 * Загружен чек на самовыкуп
 */
class OrderSelfCollectionCheckUploadedEvent(
    @EventParam("order_id") val orderId: String,
    @EventParam("status") val type: OrderType
) : Event("order_self_collection_check_uploaded")
