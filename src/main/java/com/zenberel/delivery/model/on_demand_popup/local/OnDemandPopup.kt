/*
 * Holds an on-demand order popup as an OrderPopup that can also be serialized. The secondary
 * constructor maps a push's string extras onto the primary fields. When the timing keys are absent
 * it falls back to the current clock, a finish 30 seconds later and a 30-second duration, and it
 * always leaves displayStart null. For example, ban_duration_hours "0" yields no ban rules, while
 * a missing or unparseable value gives two hours; movement_duration_minutes "5" becomes 300
 * seconds.
 */
package com.zenberel.delivery.model.on_demand_popup.local

import time.DefaultClock
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopupType
import com.zenberel.delivery.model.order_popup.local.RejectionBanRules
import java.io.Serializable
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Hours
import org.joda.time.Seconds
import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * Only these constructor parameters take part in equals, hashCode, toString and copy; the type
 * property declared in the body does not.
 */
data class OnDemandPopup(
    override val orderListItemId: String,
    override val orderListItemType: OrderListItemType,
    override val popupId: String,
    override val startDateTime: DateTime,
    override val displayStart: DateTime?,
    val displayUntil: DateTime,
    override val displayDuration: Duration,
    override val titleTemplate: String,
    override val textTemplate: String,
    override val rejectionBanRules: RejectionBanRules?,
    override val travelTimeToFirstAddress: Seconds?,
    override val shouldHideDropOffAddressed: Boolean
) : OrderPopup, Serializable {

    /**
     * Fixed for every instance rather than passed in, so two popups differing only in type cannot
     * exist.
     */
    override val type: OrderPopupType = OrderPopupType.ON_DEMAND

    /**
     * Builds the popup from the extras of an on-demand push.
     * Ban rules are dropped when the ban duration is not positive.
     */
    constructor(orderListItemType: OrderListItemType, extras: Map<String, String>) : this(
        when (orderListItemType) {
            // The ID key is chosen by item type, and a missing key throws NullPointerException
            // through the non-null assertion instead of defaulting.
            OrderListItemType.ORDER -> extras["order_id"]!!
            OrderListItemType.BATCH -> extras["order_batch_id"]!!
        },
        orderListItemType,
        extras["push_id"]!!,
        extras["show_start_datetime"]?.let { DateTime.parse(it) } ?: DefaultClock.now(),
        null,
        extras["show_finish_datetime"]?.let { DateTime.parse(it) } ?: DefaultClock.now().plusSeconds(30),
        extras["show_duration_seconds"]?.toLongOrNull()?.let { Duration.standardSeconds(it) }
            ?: Duration.standardSeconds(30),
        extras["title_template"] ?: "",
        extras["text_template"] ?: "",
        extras["rejections_left_count"]?.toIntOrNull()?.let { rejectionsLeft ->
            RejectionBanRules(
                rejectionsLeft,
                extras["ban_duration_hours"]?.toIntOrNull()?.let { hours -> Hours.hours(hours) } ?: Hours.TWO
            ).takeIf { it.banDuration.hours > 0 }
        },
        extras["movement_duration_minutes"]?.toIntOrNull()?.let { Seconds.seconds(it * 60) },
        extras["should_hide_dropoff_address"]?.toBooleanStrictOrNull() ?: false
    )
}
