/*
 * Turns a TimeslotDetails.Payment into display text, choosing the layout by payment subtype. A
 * fixed-plus-per-minute payment becomes its formatted parts joined with " + ", and is null when no
 * part can be shown. An approximate amount may get a "≈ " prefix, and a final amount is just the
 * formatted currency.
 */
package com.zenberel.delivery.ui.timeslots

import com.delivery.korea.R
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.utils.toDecimal

/**
 * Returns the formatted payment, or null if there is nothing to show
 */
fun TimeslotDetails.Payment.format(
    currencyFormatUtils: CurrencyFormatUtils,
    strings: StringResources,
): String? = when (this) {
    is TimeslotDetails.Payment.FixWithPerMinute -> fixWithPerMinuteParts(currencyFormatUtils, strings)
        .takeUnless { it.isEmpty() }
        ?.joinToString(separator = " + ")
    is TimeslotDetails.Payment.ApproximateAmount -> {
        // When isApproximateValue is true, a formatted total X is shown as "≈ X"; otherwise X is
        // shown unchanged.
        currencyFormatUtils
            .format(this.total)
            .formatApproximate(this)
    }
    is TimeslotDetails.Payment.FinalAmount -> {
        currencyFormatUtils
            .format(this.amount)
    }
}

/**
 * The extension above compiles to a static method with the same name and parameter types, so the
 * JvmName is needed to avoid a JVM signature clash. Java callers use formatPayment.
 */
@JvmName("formatPayment")
fun format(payment: TimeslotDetails.Payment, currencyFormatUtils: CurrencyFormatUtils, strings: StringResources): String? =
    payment.format(currencyFormatUtils, strings)

private fun TimeslotDetails.Payment.FixWithPerMinute.fixWithPerMinuteParts(
    currencyFormatUtils: CurrencyFormatUtils,
    strings: StringResources,
): List<String> {
    // A part is dropped when toDecimal returns null. With only amount parsed, the list has one
    // element and no " + " appears; with neither parsed, the empty list makes format return null.
    // The per-minute value is formatted as currency first and then inserted as the "amount"
    // argument of common_format_per_minute.
    return listOfNotNull(
        amount.toDecimal()?.let { currencyFormatUtils.format(it) },
        amountPerMinute.toDecimal()
            ?.let { currencyFormatUtils.format(it) }
            ?.let { strings.format(R.string.common_format_per_minute, "amount" to it) }
    )
}

private fun String.formatApproximate(payment: TimeslotDetails.Payment.ApproximateAmount) =
    if (payment.isApproximateValue) "≈ $this" else this
