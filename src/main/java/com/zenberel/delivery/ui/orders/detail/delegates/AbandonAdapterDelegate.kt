/*
 * Builds a list adapter delegate that shows an order's abandon section: a button with an optional
 * fee, a colored status message and a rating-change comment. The section is shown only for items
 * where isAutoFeeFree() or isAuto() is true, and otherwise it is hidden. Each status picks a color
 * and a message, and the shared private bind helper then writes the button label and the message.
 * formatDuration turns minute counts into text with plural forms for those messages.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import time.DefaultClock
import com.delivery.korea.R
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.localization.money.MoneyFactory
import app.ui.binding.AbandonViewBinding
import app.orderdetails.items.AbandonViewItem
import org.joda.time.Duration
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.model.order.local.OrderAbandonState
import ru.mibetec.model.order.local.OrderAbandonStatus
import java.util.concurrent.TimeUnit

fun createAbandonDelegate(
    strings: StringResources,
    onAbandonPressed: (OrderAbandonState) -> Unit
) = adapterDelegateViewBinding<AbandonViewItem, AdapterItem, AbandonViewBinding>(
    { inflater, parent -> AbandonViewBinding.inflate(inflater, parent, false) }
) {

    // Set once per view holder, but item is read when the click happens, so it reports the abandon
    // state of whichever item is bound at that moment.
    binding.abandonButton.setOnClickListener {
        onAbandonPressed(item.abandonState)
    }

    bind {
        if (item.isAutoFeeFree() || item.isAuto()) {

            binding.root.visibility = View.VISIBLE
            // One reading of the clock is shared by both minute calculations in this bind.
            val now = DefaultClock.instance.now()
            val fee = item.abandonState.fee
            when (item.abandonState.status) {
                OrderAbandonStatus.CRITICAL -> {
                    // In the critical state the message names a delay only when there is a
                    // positive fee; otherwise a fixed text with no fee is used.
                    bind(strings, this, item.isAutoFeeFree(), fee, R.color.text_critical,
                        if (fee != null && fee > 0) {
                            strings.getFormatted(
                                R.string.order_abandon_critical_with_fee,
                                formatDuration(strings, item.minutesBeforeCritical)
                            )
                        } else {
                            strings.getString(R.string.order_abandon_critical_without_fee)
                        }
                    )
                }
                OrderAbandonStatus.NORMAL -> {
                    bind(strings, this, item.isAutoFeeFree(), fee, R.color.text_dark_gray,
                        strings.getFormatted(
                            R.string.order_abandon_normal,
                            formatDuration(
                                strings,
                                Duration(
                                    now,
                                    item.abandonState.orderStart
                                ).standardMinutes
                            )
                        )
                    )
                }
                OrderAbandonStatus.WARNING -> {
                    bind(strings, this, item.isAutoFeeFree(), fee, R.color.text_warning,
                        strings.getFormatted(
                            R.string.order_abandon_warning,
                            formatDuration(
                                strings,
                                Duration(
                                    now,
                                    item.abandonState.nextStatusChange
                                ).standardMinutes
                            )
                        )
                    )
                }
                else -> throw RuntimeException("Unknown status: ${item.abandonState.status}")
            }

            // An empty comment hides its view, so no leftover text from a recycled holder stays
            // visible.
            setTextOrHide(binding.withdrawRatingChangeComment, item.ratingChangeComment)

        } else {
            // Hiding the root keeps rows whose items match neither check from taking up space.
            binding.root.visibility = View.GONE
        }
    }
}

private fun bind(
    strings: StringResources,
    scope: AdapterDelegateViewBindingViewHolder<AbandonViewItem, AbandonViewBinding>,
    isAutoFeeFree: Boolean,
    fee: Double?,
    @ColorRes colorRes: Int,
    message: String?
) = with(scope) {
    // The label gets a fee suffix only when the order is not fee-free and the fee is positive. For
    // example, fee 150.0 goes through its string "150.0" to MoneyFactory and appends " (-" plus
    // the short form plus ")".
    var text = strings.getString(R.string.abandon_order)
    if (!isAutoFeeFree && fee != null && fee > 0) {
        text += String.format(
            " (-%s)",
            MoneyFactory.parseMoney(fee.toString()).shortFormatString
        )
    }
    binding.abandonButton.text = text

    // Color and message are set together on each bind, so a recycled holder never keeps the
    // previous status's color.
    binding.feeView.setTextColor(ContextCompat.getColor(context, colorRes))
    binding.feeView.text = message
}

// Formats a number of minutes as "<hours> <minutes>" with plural forms, or "0 <minutes>" when empty
fun formatDuration(strings: StringResources, minutes: Long): String {
    // For example, 125 minutes gives 2 hours and 5 left minutes, so the result is the plural form
    // for 2 hours, a space, and the form for 5 minutes.
    val hours = TimeUnit.MINUTES.toHours(minutes)
    val leftMinutes = minutes - TimeUnit.HOURS.toMinutes(hours)
    return buildString {
        if (hours != 0L) append(strings.getPlural(hours.toInt(), R.string.hours_1, R.string.hours_2_4, R.string.hours_5_0))
        if (leftMinutes != 0L) {
            // The space is added only when an hours part came before it.
            if (this.isNotEmpty()) append(" ")
            append(strings.getPlural(leftMinutes.toInt(), R.string.minutes_1, R.string.minutes_2_4, R.string.minutes_5_0))
        }
        // Both parts are zero only for input that rounds to under one hour and zero minutes, such
        // as 0; the text is then "0 " followed by the 5-or-more minutes form.
        if (hours == 0L && leftMinutes == 0L) append("${0} ${strings.getString(R.string.minutes_5_0)}")
    }
}
