package com.zenberel.delivery.model.bank_card

import app.bankcard.BankCardBindingPageDto

/**
 * The page where a bank card is bound, and the addresses it redirects to on success and failure.
 */
data class BankCardBindingPage(
    val bindingPageUrl: String,
    val successUrl: String?,
    val failUrl: String?,
) {
    /**
     * Throws NullPointerException when the response has no form url.
     */
    constructor(dto: BankCardBindingPageDto) : this(
        bindingPageUrl = dto.formUrl!!,
        successUrl = dto.successUrl,
        failUrl = dto.failUrl,
    )
}
