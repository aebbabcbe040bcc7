package ru.mibetec.base.ui.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.KeyListener
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import ru.mibetec.base.utils.MaskTextWatcher

/**
 * A text input with a floating hint and an error line. [text] is a plain String.
 */
class TextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val inputLayout = CustomTextInputLayout(context)
    private val editText = TextInputEditText(inputLayout.context)

    init {
        inputLayout.addView(editText)
        addView(inputLayout)
        // The layout's android:hint is the field's floating hint.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint)).apply {
            inputLayout.hint = getText(0)
            recycle()
        }
    }

    var text: String
        get() = editText.text?.toString().orEmpty()
        @JvmName("assignText") set(value) = editText.setText(value)

    var hint: CharSequence?
        get() = inputLayout.hint
        set(value) {
            inputLayout.hint = value
        }

    var inputType: Int
        get() = editText.inputType
        set(value) {
            editText.inputType = value
        }

    var keyListener: KeyListener?
        get() = editText.keyListener
        set(value) {
            editText.keyListener = value
        }

    var imeOptions: Int
        get() = editText.imeOptions
        set(value) {
            editText.imeOptions = value
        }

    fun setText(value: String) {
        text = value
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) {
        editText.setOnEditorActionListener(listener)
    }

    fun addTextWatcher(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    /**
     * Called after every change with the whole new text.
     */
    fun setOnTextChanged(listener: (CharSequence) -> Unit) {
        addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                listener(s ?: "")
            }
        })
    }

    fun setMask(mask: String) {
        addTextWatcher(MaskTextWatcher(mask))
    }

    fun setInputEnabled(enabled: Boolean) {
        editText.isEnabled = enabled
    }

    /**
     * A null error clears the error line.
     */
    fun setError(error: String?) {
        inputLayout.error = error
    }

    fun moveCursorToEnd() {
        editText.setSelection(editText.length())
    }
}
