/*
 * Local bank list row, built from a network BankDto and stored in the bank table.
 */
package com.zenberel.delivery.model.banks.local

import bankapi.BankDto
import java.math.BigDecimal

class BankListItem(
    val id: Int,
    val localName: String,
    val courierWithdrawalFee: BigDecimal,
) {
    /**
     * A null id throws here; a missing name becomes an empty string, and a missing fee becomes
     * zero.
     */
    constructor(dto: BankDto) : this(
        id = dto.id!!,
        localName = dto.localName.orEmpty(),
        courierWithdrawalFee = dto.courierWithdrawalFee
            ?.let { BigDecimal(it) }
            ?: BigDecimal.ZERO,
    )
}
