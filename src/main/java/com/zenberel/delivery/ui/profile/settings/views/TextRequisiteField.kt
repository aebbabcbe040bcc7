/*
 * Edits a text requisite in an AppCompat text field that, when read-only, cannot be focused and
 * reports touches through onEditRequested. Assigning requisite or changing the read-only flag
 * reruns applyRequisite, which sets the tag, swaps the mask watcher and switches the focus, click
 * and input settings. The create helper builds a field with the AppCompat edit text style and
 * appends it full-width to a LinearLayout.
 */
package com.zenberel.delivery.ui.profile.settings.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import ru.mibetec.base.utils.MaskTextWatcher

class TextRequisiteField @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr), RequisiteField {

    override var requisite: TextRequisite? = null
        set(value) {
            field = value
            applyRequisite()
        }

    companion object {
        fun create(container: LinearLayout): TextRequisiteField {
            val field = TextRequisiteField(ContextThemeWrapper(container.context, R.style.Widget_AppCompat_EditText))
            container.addView(field, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return field
        }
    }

    /**
     * The custom setter also runs when setReadOnly assigns the flag, so each change reapplies the
     * requisite. The JVM name keeps the setter apart from the setReadOnly method.
     */
    private var readOnly = false
        @JvmName("setReadOnlyFlag") set(value) {
            field = value
            applyRequisite()
        }

    var onEditRequested: () -> Unit = {}

    private var maskTextWatcher: MaskTextWatcher? = null

    private fun applyRequisite() {
        val requisite = requisite ?: return
        tag = requisite.key
        // The watcher of an earlier call is replaced, so only one mask formats the text.
        removeTextChangedListener(maskTextWatcher)
        maskTextWatcher = null
        if (!requisite.mask.isNullOrBlank()) {
            maskTextWatcher = MaskTextWatcher(requisite.mask).also { addTextChangedListener(it) }
        }
        if (isReadOnly()) {
            isFocusable = false
            isFocusableInTouchMode = false
            setOnClickListener { onEditRequested.invoke() }
        } else {
            isFocusable = true
            isFocusableInTouchMode = true
            // Clearing the listener drops the edit request that was installed while the field was
            // read-only.
            setOnClickListener(null)
            // The input type is set before the key listener because setting an input type replaces
            // the key listener, which would otherwise discard the digits restriction.
            inputType = requisite.inputType
            imeOptions = EditorInfo.IME_ACTION_DONE
            if (!requisite.digits.isNullOrBlank()) {
                keyListener = DigitsKeyListener.getInstance(requisite.digits)
            }
        }
    }

    /**
     * Reads as an empty string when the text is null, and the setter stores an editable buffer.
     */
    var value: String
        get() = text?.toString() ?: ""
        set(value) {
            setText(value, TextView.BufferType.EDITABLE)
        }

    fun isReadOnly(): Boolean = readOnly
    override fun setReadOnly(editable: Boolean) {
        this.readOnly = editable
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A read-only field consumes every touch event and requests editing only on ACTION_DOWN,
        // so one gesture makes one call.
        if (isReadOnly()) {
            if (event.action == MotionEvent.ACTION_DOWN) onEditRequested.invoke()
            return true
        } else return super.onTouchEvent(event)
    }
}
