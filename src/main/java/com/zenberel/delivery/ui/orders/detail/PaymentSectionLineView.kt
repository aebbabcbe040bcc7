package com.zenberel.delivery.ui.orders.detail

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.delivery.korea.R
import kotlin.math.roundToInt
import ru.mibetec.base.utils.contextDpToPxInt

/**
 * One line of a payment summary with a title and an amount, laid out from its own layout with 4 dp
 * of vertical padding. Both texts are found by id on each access, and no views are cached.
 * measureAmountWidth and setAmountWidth let a caller measure several lines and then give each
 * amount the same fixed width.
 */
class PaymentSectionLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var amount: CharSequence
        get() = findViewById<TextView>(R.id.amount).text ?: ""
        set(value) {
            findViewById<TextView>(R.id.amount).text = value
        }

    var title: CharSequence
        get() = findViewById<TextView>(R.id.title).text ?: ""
        set(value) {
            findViewById<TextView>(R.id.title).text = value
        }

    init {
        inflate(context, R.layout.payment_section_line_view, this)
        // Converts 4 dp to whole pixels for the current screen density.
        val paddingVertical = context.contextDpToPxInt(4)
        setPaddingRelative(0, paddingVertical, 0, paddingVertical)
    }

    fun measureAmountWidth(): Int {
        // Measures with the amount view's own paint, so the font and text size match what is
        // drawn.
        return findViewById<TextView>(R.id.amount).paint.measureText(amount, 0, amount.length).roundToInt()
    }

    fun setAmountWidth(width: Int) {
        val tv = findViewById<TextView>(R.id.amount)
        // Replaces the layout params with a fixed pixel width, so any margins or weight set in the
        // layout are dropped.
        tv.layoutParams = LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
