package ru.mibetec.base.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * The platform number picker, usable from layouts under the app's own view name.
 */
open class NumberPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs)
