package ru.mibetec.model.shared.order_list

import org.joda.time.DateTime
import ru.mibetec.base.model.location.GeoPoint

/** An entry of the order lists: a single order or an order batch. */
interface OrderListItem {
    val uniqueId: Long
    val orderListType: OrderListItemType
    val startDate: DateTime
    val nextDate: DateTime?
    val firstAddressLocation: GeoPoint
    val taxiModeActivityRatingChangeOrderAccept: Int?
    val taxiModeActivityRatingChangeOrderReject: Int?
    val taxiModeActivityRatingChangeOrderWithdraw: Int?
}
