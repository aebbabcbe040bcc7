package ru.mibetec.model.shared.order_list

import org.joda.time.DateTime
import ru.mibetec.base.model.location.GeoPoint

/**
 * A row of the order lists: an order or a batch, with what the lists sort, place and show by.
 */
interface OrderListItem {
    /** Unique across orders and batches. */
    val uniqueId: Long
    val orderListType: OrderListItemType
    val startDate: DateTime
    val nextDate: DateTime?
    val firstAddressLocation: GeoPoint
    val taxiModeActivityRatingChangeOrderAccept: Int?
    val taxiModeActivityRatingChangeOrderReject: Int?
    val taxiModeActivityRatingChangeOrderWithdraw: Int?
}
