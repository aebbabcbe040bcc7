// Stand-in for input-mask-android 6.x (com.redmadrobot:input-mask-android, not served here): the members the app calls.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.mask.CaretString
import app.mask.Notation
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.redmadrobot.inputmask.helper.Mask

/** Formats an EditText through the best fitting of [primaryFormat] and [affineFormats]. */
open class MaskedTextChangedListener(
    val primaryFormat: String,
    val affineFormats: List<String>,
    val customNotations: List<Notation>,
    val affinityCalculationStrategy: AffinityCalculationStrategy,
    val autocomplete: Boolean,
    val autoskip: Boolean,
    private val field: EditText,
    private val listener: TextWatcher?,
    private val valueListener: ValueListener?
) : TextWatcher, View.OnFocusChangeListener {

    fun interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    private var result: Mask.Result? = null

    private fun apply(text: String, autocomplete: Boolean): Mask.Result {
        val caretString = CaretString(text, text.length, CaretString.CaretGravity.Autocomplete(autocomplete))
        return (listOf(primaryFormat) + affineFormats)
            .map { Mask.getOrCreate(it, customNotations).apply(caretString) }
            .maxByOrNull { it.affinity }!!
    }

    fun setText(text: String, field: EditText, autocomplete: Boolean? = null): Mask.Result {
        val result = apply(text, autocomplete ?: this.autocomplete)
        field.setText(result.formattedText.string)
        field.setSelection(result.formattedText.caretPosition)
        return result
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val isDeletion = before > 0 && count == 0
        result = apply(s?.toString() ?: "", autocomplete && !isDeletion)
        listener?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(edit: Editable?) {
        val result = result ?: return
        field.removeTextChangedListener(this)
        edit?.replace(0, edit.length, result.formattedText.string)
        field.setSelection(minOf(result.formattedText.caretPosition, field.length()))
        field.addTextChangedListener(this)
        listener?.afterTextChanged(edit)
        valueListener?.onTextChanged(result.complete, result.extractedValue, result.formattedText.string)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (autocomplete && hasFocus) {
            val result = setText(field.text?.toString() ?: "", field, true)
            valueListener?.onTextChanged(result.complete, result.extractedValue, result.formattedText.string)
        }
    }

    companion object {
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
