package com.zenberel.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/** A spinner that also tells a listener each time it is tapped, before its list opens. */
class ClickableSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.spinnerStyle
) : AppCompatSpinner(context, attrs, defStyleAttr) {

    private var onSpinnerClickListener: (() -> Unit)? = null

    fun setOnSpinnerClickListener(listener: () -> Unit) {
        onSpinnerClickListener = listener
    }

    override fun performClick(): Boolean {
        onSpinnerClickListener?.invoke()
        return super.performClick()
    }
}
