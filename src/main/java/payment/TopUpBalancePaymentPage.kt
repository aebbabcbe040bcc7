/*
 * Domain form of a balance top-up payment page, built from its DTO.
 */
package payment

import app.balance.topup.TopUpBalancePaymentPageDto

data class TopUpBalancePaymentPage(
    val type: String,
    val paymentFormUrl: String,
    val callbackUrl: String?,
    val successUrl: String?,
    val failUrl: String?,
) {
    /**
     * The type and payment URL are required, so a null in either DTO field throws
     * NullPointerException here, while the three optional URLs pass through as they are.
     */
    internal constructor(dto: TopUpBalancePaymentPageDto) : this(
        type = dto.type!!,
        paymentFormUrl = dto.paymentUrl!!,
        callbackUrl = dto.callbackUrl,
        successUrl = dto.successUrl,
        failUrl = dto.failUrl,
    )
}
