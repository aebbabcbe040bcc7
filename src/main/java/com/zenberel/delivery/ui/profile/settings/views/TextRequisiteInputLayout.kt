/*
 * Wraps a text input edit field inside a custom text input layout, both built in init, and fills
 * them from a courier and a text requisite in bind. bind decides the read-only state from the
 * courier and sets the mask, input type, text, key listener and hint. While read-only, touches are
 * intercepted before they reach the input and show a cannot-change alert. value reads the current
 * text back, or an empty string when there is none.
 */
package com.zenberel.delivery.ui.profile.settings.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.delivery.korea.R
import com.google.android.material.textfield.TextInputEditText
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import ru.mibetec.base.ui.alerts.showAlertWithDefaults
import ru.mibetec.base.ui.views.CustomTextInputLayout
import ru.mibetec.base.utils.MaskTextWatcher
import ru.mibetec.base.utils.DigitsFilter
import ru.mibetec.base.utils.ensureSingleChild

class TextRequisiteInputLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val inputLayout: CustomTextInputLayout
    private val input: TextInputEditText
    private var maskWatcher: MaskTextWatcher? = null
    var requisite: TextRequisite? = null
        private set

    /**
     * Switches focusability of both the layout and the input, so a read-only field cannot take
     * focus.
     */
    private var readOnly = false
        set(value) {
            field = value
            inputLayout.setFocusableEnabled(!value)
            input.setFocusableEnabled(!value)
        }

    init {
        input = TextInputEditText(context)
        inputLayout = CustomTextInputLayout(context)
        inputLayout.addView(input)
        addView(inputLayout)
    }

    private fun View.setFocusableEnabled(editable: Boolean) {
        isFocusable = editable
        isFocusableInTouchMode = editable
    }

    private fun showReadOnlyMessage() {
        context.showAlertWithDefaults(message = resources.getString(R.string.profile_cannot_change))
    }

    fun bind(courier: CourierWrapper, requisite: TextRequisite) {
        this.requisite = requisite
        this.readOnly = !courier.isRequisiteEditable(requisite)
        this.tag = requisite.key
        Log.v("TextRequisiteInput", "Name = '${requisite.key}', Editable = ${!this.readOnly}")
        // The previous watcher is removed before any is added, and it is reused only when its mask
        // equals the new one, so at most one mask from here watches the input.
        input.removeTextChangedListener(maskWatcher)
        if (!requisite.mask.isNullOrBlank()) {
            val watcher = maskWatcher
                    ?.let { if (it.mask == requisite.mask) it else MaskTextWatcher(requisite.mask) }
                    ?: MaskTextWatcher(requisite.mask)
            input.addTextChangedListener(watcher)
            maskWatcher = watcher
        }
        // The input type goes before the key listener, since setting it replaces the key listener.
        // Without digits, the listener left by that call is kept.
        input.inputType = requisite.inputType
        input.setText(courier.getRequisiteValue(requisite))
        input.keyListener = if (!requisite.digits.isNullOrBlank()) DigitsFilter.createDigitsListener(requisite.digits) else input.keyListener
        inputLayout.hint = resources.getString(requisite.hint)
    }

    val value: String get() = input.text?.toString() ?: ""

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning true while read-only keeps every touch away from the input. The alert appears
        // only on ACTION_DOWN, so it shows once per gesture.
        if (readOnly && event.action == MotionEvent.ACTION_DOWN) showReadOnlyMessage()
        return readOnly || super.onInterceptTouchEvent(event)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        ensureSingleChild()
    }
}
