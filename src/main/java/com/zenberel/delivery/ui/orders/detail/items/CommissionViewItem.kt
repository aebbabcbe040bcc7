package com.zenberel.delivery.ui.orders.detail.items

import com.zenberel.delivery.model.CourierUiState
import java.net.URL
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * Commission card of the order details: the header state, the label/value rows, an optional hint
 * and button, and the help link.
 */
data class CommissionViewItem(
    val checkState: CourierUiState,
    val rows: List<Row>,
    val hint: String?,
    val addBankCard: Button?,
    val helpUrl: URL?,
    val country: Country,
    val expandedByDefault: Boolean,
    val isSelected: Boolean
) : AdapterItem() {

    /**
     * The total row is bold; the payment row is set apart by a top margin.
     */
    data class Row(
        val value: String,
        val label: String,
        val isTotal: Boolean,
        val isPayment: Boolean
    ) {
        val bold: Boolean get() = isTotal
        val hasTopMargin: Boolean get() = isPayment
    }

    data class Button(val text: String, val target: Target)

    enum class Target { PROFILE_BANK_CARD_LINKING, TOP_UP }
}
