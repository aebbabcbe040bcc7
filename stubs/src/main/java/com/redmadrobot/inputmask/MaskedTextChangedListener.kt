// Stand-in for input-mask-android 6.x: the text watcher that keeps an EditText formatted by a mask,
// choosing among the primary and affine formats by affinity.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.mask.CaretString
import app.mask.Notation
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.redmadrobot.inputmask.helper.Mask
import java.lang.ref.WeakReference

open class MaskedTextChangedListener(
    private val primaryFormat: String,
    private val affineFormats: List<String>,
    private val customNotations: List<Notation>,
    private val affinityCalculationStrategy: AffinityCalculationStrategy,
    private val autocomplete: Boolean,
    private val autoskip: Boolean,
    field: EditText,
    private val listener: TextWatcher?,
    private val valueListener: ValueListener?
) : TextWatcher, View.OnFocusChangeListener {

    fun interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    private val field = WeakReference(field)
    private var afterText = ""
    private var caretPosition = 0

    /** Formats [text] into [field] with the caret at its end; null [autocomplete] keeps the listener's. */
    open fun setText(text: String, field: EditText, autocomplete: Boolean? = null): Mask.Result {
        val textAndCaret = CaretString(text, text.length, CaretString.CaretGravity.Autocomplete(autocomplete ?: this.autocomplete))
        val result = pickMask(textAndCaret).apply(textAndCaret)
        field.setText(result.formattedText.string)
        field.setSelection(result.formattedText.caretPosition)
        afterText = result.formattedText.string
        return result
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(text: CharSequence?, cursorPosition: Int, before: Int, count: Int) {
        val isDeletion = before > 0 && count == 0
        val gravity = if (isDeletion) CaretString.CaretGravity.Autoskip(autoskip) else CaretString.CaretGravity.Autocomplete(autocomplete)
        val textAndCaret = CaretString(text.toString(), if (isDeletion) cursorPosition else cursorPosition + count, gravity)
        val result = pickMask(textAndCaret).apply(textAndCaret)
        afterText = result.formattedText.string
        caretPosition = result.formattedText.caretPosition
        valueListener?.onTextChanged(result.complete, result.extractedValue, afterText)
    }

    override fun afterTextChanged(edit: Editable?) {
        val field = field.get()
        field?.removeTextChangedListener(this)
        edit?.replace(0, edit.length, afterText)
        field?.setSelection(caretPosition.coerceIn(0, field.length()))
        field?.addTextChangedListener(this)
        listener?.afterTextChanged(edit)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val field = field.get() ?: return
        if (autocomplete && hasFocus) {
            val text = field.text.toString()
            val textAndCaret = CaretString(text, text.length, CaretString.CaretGravity.Autocomplete(autocomplete))
            val result = pickMask(textAndCaret).apply(textAndCaret)
            afterText = result.formattedText.string
            caretPosition = result.formattedText.caretPosition
            field.setText(afterText)
            field.setSelection(caretPosition)
            valueListener?.onTextChanged(result.complete, result.extractedValue, afterText)
        }
    }

    /** The primary mask wins ties; otherwise the format with the highest affinity. */
    private fun pickMask(text: CaretString): Mask {
        val primary = Mask.getOrCreate(primaryFormat, customNotations)
        if (affineFormats.isEmpty()) return primary
        var best = primary
        var bestAffinity = affinityCalculationStrategy.calculateAffinityOfMask(primary, text)
        for (format in affineFormats) {
            val mask = Mask.getOrCreate(format, customNotations)
            val affinity = affinityCalculationStrategy.calculateAffinityOfMask(mask, text)
            if (affinity > bestAffinity) {
                best = mask
                bestAffinity = affinity
            }
        }
        return best
    }

    companion object {
        /** Formats [editText] with [primaryFormat] as the user types, autocompleting fixed characters. */
        @JvmStatic
        fun installOn(editText: EditText, primaryFormat: String, valueListener: ValueListener?): MaskedTextChangedListener {
            val listener = MaskedTextChangedListener(
                primaryFormat, emptyList(), emptyList(), AffinityCalculationStrategy.WHOLE_STRING,
                true, false, editText, null, valueListener
            )
            editText.addTextChangedListener(listener)
            editText.onFocusChangeListener = listener
            return listener
        }
    }
}
