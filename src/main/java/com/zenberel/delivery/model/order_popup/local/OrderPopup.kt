package com.zenberel.delivery.model.order_popup.local

import java.io.Serializable
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * A popup offering an order or batch to the courier. It is shown for displayDuration from
 * displayStart, so displayEnd is null until the popup has been shown.
 */
interface OrderPopup : Serializable {
    val type: OrderPopupType
    val orderListItemId: String
    val orderListItemType: OrderListItemType
    val popupId: String
    val startDateTime: DateTime
    val displayStart: DateTime?
    val displayDuration: Duration
    val titleTemplate: String
    val textTemplate: String
    val rejectionBanRules: RejectionBanRules?
    val travelTimeToFirstAddress: Seconds?
    val shouldHideDropOffAddressed: Boolean

    val displayEnd: DateTime?
        get() = displayStart?.plus(displayDuration)
}
