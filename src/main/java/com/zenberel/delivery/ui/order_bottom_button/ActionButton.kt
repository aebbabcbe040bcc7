/*
 * Mutable holder for what an order's bottom action button shows: texts, icon, styling, per-address
 * actions and an optional timer. Only the order id and last update time are fixed at construction;
 * every other field starts null or at a default and is filled in afterwards. Timer variants
 * separate a fixed duration, paid waiting counted from a start time, and a countdown toward a
 * target.
 */
package com.zenberel.delivery.ui.order_bottom_button

import com.zenberel.delivery.ui.order_bottom_button.CountdownType as TimerType
import com.zenberel.delivery.ui.order_bottom_button.ActionIcon as ValueProvider
import androidx.annotation.ColorRes
import com.delivery.korea.R
import org.joda.time.DateTime
import org.joda.time.Duration

class ActionButton(
    val orderId: String,
    val lastUpdateDateTime: DateTime
) {
    /**
     * Each additional button type carries the color resource used for its text.
     */
    enum class AdditionalButtonType(@ColorRes val textColorResourceId: Int) {
        NORMAL(R.color.text_light_gray),
        DANGER(R.color.error)
    }

    data class ButtonSpec(val text: String, val background: Int, val type: ValueProvider)

    var addressActions: List<AddressAction>? = null
    var icon: ValueProvider? = null
    var subtitle: String? = null
    var title: String? = null
    var footnote: String? = null
    var hint: String? = null
    var badge: String? = null
    var spec: ButtonSpec? = null
    var buttonType = ButtonType.NORMAL
    var additionalButtonType = AdditionalButtonType.NORMAL
    var timer: ActionTimer? = null

    sealed class ActionTimer {
        class DurationTimer(val duration: Duration, val description: String) : ActionTimer()
        class PaidWaitingTimer(val startPaidWaitingDateTime: DateTime, val description: String) : ActionTimer()
        /**
         * Both maxDisplayedDuration and targetDateTime may be null.
         */
        class CountdownTimer(
            val type: TimerType,
            val maxDisplayedDuration: Duration?,
            val targetDateTime: DateTime?,
            val isRegularDescriptionHidden: Boolean
        ) : ActionTimer()
    }

    /**
     * The !! throws if addressActions was never assigned; otherwise this returns the first action
     * with a matching addressId, or null.
     */
    fun findAddressAction(addressId: String): AddressAction? = addressActions!!.find { it.addressId == addressId }
}
