/*
 * Pairs a top-up amount with the text shown on its button.
 */
package com.zenberel.delivery.ui.top_up.parameters

import java.math.BigDecimal

data class TopUpOption(
    val amount: BigDecimal,
    val title: CharSequence
)
