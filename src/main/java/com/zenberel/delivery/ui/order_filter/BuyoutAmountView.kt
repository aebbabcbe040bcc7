package com.zenberel.delivery.ui.order_filter

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import java.math.BigDecimal

/**
 * View for [BuyoutOption] options rendering.
 */
class BuyoutAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * Buyout option data. If there is no option was set, use default value
     */
    var option: BuyoutOption = BuyoutOption(BigDecimal.ZERO, "")
        set(value) {
            field = value
            // The button label is rewritten from the title on every assignment, so the label and
            // the option never drift apart.
            text = value.title
        }
}
