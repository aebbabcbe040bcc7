package com.zenberel.delivery.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text the user cannot type into: it takes no focus and shows no cursor, but stays
 * clickable, so a tap can open a picker that sets the text.
 */
open class EditTextNonEditable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        isFocusable = false
        isFocusableInTouchMode = false
        isCursorVisible = false
        keyListener = null
        isClickable = true
    }
}
