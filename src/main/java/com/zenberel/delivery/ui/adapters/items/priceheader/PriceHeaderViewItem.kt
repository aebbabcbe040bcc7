/*
 * Holds the display state for the price header row, either given directly or built from an Order
 * with an ApiTemplateFormatter. The has* flags are derived from these properties and read by
 * PriceHeaderBinder.
 */
package com.zenberel.delivery.ui.adapters.items.priceheader

import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.TariffDetails
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.PaymentDetailRow

data class PriceHeaderViewItem(
    val summary: PaymentRow,
    val bonus: PaymentRow?,
    val secondaryDescriptionText: CharSequence?,
    val isFullPaymentSectionExpanded: Boolean,
    val fullPaymentSectionLines: List<PaymentSectionLine>,
    val fullTariffDetails: TariffDetails?,
    val isSomethingChanged: Boolean,
    val background: Int
) : AdapterItem() {

    /**
     * Items built from an Order carry no secondary description and no tariff details, so the
     * details button is not offered. They also get a background of 0.
     */
    constructor(
        order: Order,
        formatter: ApiTemplateFormatter,
        isFullPaymentSectionExpanded: Boolean,
        isSomethingChanged: Boolean,
    ) : this(
        summary = PaymentRow(formatter, order.paymentDetails),
        bonus = order.bonusDetails?.let { PaymentRow(formatter, it) },
        secondaryDescriptionText = null,
        isFullPaymentSectionExpanded = isFullPaymentSectionExpanded,
        fullPaymentSectionLines = order.fullPaymentDetails.map {
            // Each full payment detail is formatted into one line, in the same sequence as the
            // source list.
            PaymentSectionLine(
                amount = formatter.format(it.amount),
                title = formatter.format(it.title),
            )
        },
        fullTariffDetails = null,
        isSomethingChanged = isSomethingChanged,
        background = 0
    )

    /**
     * Computed when the object is constructed, so copy() with a new bonus recomputes it.
     */
    val hasBonus = bonus != null

    val hasFullPaymentLines = fullPaymentSectionLines.isNotEmpty()

    val hasFullTariffDetails = fullTariffDetails != null

    /**
     * Not a data class, so PriceHeaderViewItem equality compares the summary and bonus rows by
     * reference.
     */
    class PaymentRow(
        val title: CharSequence,
        val value: CharSequence
    ) {

        constructor(formatter: ApiTemplateFormatter, details: PaymentDetailRow) : this(
            title = formatter.format(details.title),
            value = formatter.format(details.amount)
        )
    }

    data class PaymentSectionLine(
        val amount: CharSequence,
        val title: CharSequence,
    )
}
