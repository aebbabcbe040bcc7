/*
 * A button that shows one top-up option's title as its text and keeps the option, so click
 * handlers and selection checks can read its amount.
 */
package com.zenberel.delivery.ui.top_up.parameters

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import java.math.BigDecimal

class TopUpAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
    var option: TopUpOption = TopUpOption(
        amount = BigDecimal.ZERO,
        title = ""
    )
        set(value) {
            field = value
            text = value.title
        }
}
