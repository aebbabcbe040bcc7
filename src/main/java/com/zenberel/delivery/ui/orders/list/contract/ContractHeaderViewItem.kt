/*
 * Holds the preformatted texts for one contract header row, plus the ContractId that its details
 * button reports.
 */
package com.zenberel.delivery.ui.orders.list.contract

import contracts.ContractId
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * Values arrive already formatted, so the delegate assigns them as they are.
 */
data class ContractHeaderViewItem(
    val date: CharSequence?,
    val interval: CharSequence,
    val completedOrdersCount: CharSequence,
    val shiftPaymentValue: CharSequence,
    val shiftPaymentTitle: CharSequence,
    val id: ContractId
) : AdapterItem()
