/*
 * Describes one balance top-up provider with optional default and minimum amounts, linked to its
 * config id.
 */
package ru.mibetec.model.appconfig.server.local

import dtos.TopUpBalanceMethodDto
import java.math.BigDecimal

/**
 * Объект уровня модели, хранящий один метод пополнения баланса.
 */
data class TopUpBalanceMethod(
    val providerName: String,
    val parentId: Long,
    val defaultAmount: BigDecimal?,
    val minimalAmount: BigDecimal?
) {
    /**
     * Requires a provider name; absent amounts stay null, present ones are converted to
     * BigDecimal.
     */
    constructor(configId: Long, dto: TopUpBalanceMethodDto) : this(
        dto.providerName!!,
        configId,
        dto.defaultAmount?.let { BigDecimal(it) },
        dto.minimalAmount?.let { BigDecimal(it) }
    )
}
