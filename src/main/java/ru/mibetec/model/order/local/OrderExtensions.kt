/*
 * Derives a contract id, a required order id and a signed rating-change string from an Order.
 */
package ru.mibetec.model.order.local

import contracts.ContractId
import ru.mibetec.model.shared.requireValue

fun Order.toContractId(): ContractId? {
    return rawContractId?.let { ContractId(it) }
}

fun Order.formatOrderId() = requireValue(id)

fun Order.formatRatingChange(): String? {
    val ratingValue = taxiModeActivityRatingChangeOrderWithdraw ?: return null
    return formatRating(ratingValue)
}

/**
 * 5 gives "+5"; 0 and -3 keep their plain form.
 */
private fun formatRating(value: Int) = when {
    value > 0 -> "+$value"
    else -> value.toString()
}
