/*
 * Holds one urgent order popup behind the OrderPopup interface, built either directly or from a
 * map of string extras. The extras constructor turns popup_type into an OrderPopupType, requires
 * order_id and popup_id, and falls back to DefaultClock for missing display times. displayDuration
 * is worked out again from the start and finish times on every read.
 */
package com.zenberel.delivery.model.urgent_popup.local

import time.DefaultClock
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopupType
import com.zenberel.delivery.model.order_popup.local.RejectionBanRules
import java.io.Serializable
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.model.shared.order_list.OrderListItemType

data class UrgentOrderPopup(
        override val type: OrderPopupType,
        override val orderListItemId: String,
        override val popupId: String,
        override val startDateTime: DateTime,
        val finishDateTime: DateTime,
        override val displayStart: DateTime?,
        override val titleTemplate: String,
        override val textTemplate: String,
        override val travelTimeToFirstAddress: Seconds?
) : OrderPopup, Serializable {

    override var rejectionBanRules: RejectionBanRules? = null
        private set

    override var shouldHideDropOffAddressed: Boolean = false
        private set

    /**
     * Example: a start of 12:00:00 and a finish of 12:00:30 give a 30-second duration.
     */
    override val displayDuration: Duration
        get() = Duration(startDateTime, finishDateTime)

    override val orderListItemType = OrderListItemType.ORDER

    /**
     * A missing order_id or popup_id throws NullPointerException. Missing times default to now and
     * to now plus 30 seconds. Non-numeric minutes give a null travel time, while "5" gives 300
     * seconds.
     */
    constructor(extras: Map<String, String>) : this(
            when (UrgentOrderPopupType.fromString(extras["popup_type"])) {
                UrgentOrderPopupType.TAKE_ORDER -> OrderPopupType.URGENT_TAKE
                UrgentOrderPopupType.ACCEPT_ORDER -> OrderPopupType.URGENT_ACCEPT
                // A missing or unrecognised popup_type throws IllegalStateException.
                null -> error("Unknown popup type: ${extras["popup_type"]}")
            },
            extras["order_id"]!!,
            extras["popup_id"]!!,
            extras["show_start_datetime"]?.let { DateTime.parse(it) } ?: DefaultClock.now(),
            extras["show_finish_datetime"]?.let { DateTime.parse(it) } ?: DefaultClock.now().plusSeconds(30),
            null,
            extras["title_template"].orEmpty(),
            extras["text_template"].orEmpty(),
            // минуты переводятся в секунды
            extras["movement_duration_minutes"]
                    ?.toIntOrNull()?.let { Seconds.seconds(it * 60) }
    )
}
