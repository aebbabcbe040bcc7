package ru.mibetec.base.ui.views

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * A text input layout holding its own plain edit text; [text] is the edit text's content.
 */
class PlainTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CustomTextInputLayout(context, attrs) {

    private val editText = TextInputEditText(getContext())

    init {
        addView(editText)
    }

    var text: CharSequence?
        get() = editText.text
        set(value) = editText.setText(value)

    fun addTextWatcher(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    fun setFilters(filters: Array<InputFilter>) {
        editText.filters = filters
    }
}
