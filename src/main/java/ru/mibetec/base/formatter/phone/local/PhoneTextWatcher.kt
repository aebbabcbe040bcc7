/*
 * Wraps the input-mask listener so that a multi-character insertion, such as a paste, is first
 * reformatted as a whole by the phone formatter before the mask is reapplied. beforeTextChanged
 * records what each edit intends. afterTextChanged then detaches the watcher, rewrites the text,
 * pushes it through the mask and reports the result before reattaching, so its own edits do not
 * call it again. Focus changes go straight to the mask listener.
 */
package ru.mibetec.base.formatter.phone.local

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.redmadrobot.inputmask.MaskedTextChangedListener

internal class PhoneTextWatcher(
    private val utils: PhoneFormatter,
    private val field: EditText,
    primary: String,
    other: List<String>,
    private val isAutoComplete: Boolean,
    private val listener: MaskedTextChangedListener.ValueListener
) : TextWatcher, View.OnFocusChangeListener {

    private val maskListener: MaskedTextChangedListener = MaskedTextChangedListener(
        primary,
        other,
        emptyList(),
        AffinityCalculationStrategy.WHOLE_STRING,
        isAutoComplete,
        false,
        field,
        null,
        listener
    )
    private var isDeleting: Boolean = false
    private var state: State = State.Idle

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        // remember the intention of the user before the text is really changed
        isDeleting = count == 1 && after == 0
        // Only a change that adds more than one character counts as an insertion; a single typed
        // character or a deletion leaves the state Idle.
        state = if (after > 1)
            State.Insertion(start, after)
        else
            State.Idle
    }

    override fun afterTextChanged(s: Editable) {

        field.removeTextChangedListener(this)

        if (state is State.Insertion && !isDeleting) {
            val insertion = state as State.Insertion
            val text = s.subSequence(insertion.start, insertion.start + insertion.count).toString()
            val formatted = utils.formatForDisplay(text)
            // The whole field is replaced, not just the inserted span, so any text that was there
            // before the paste is discarded.
            s.replace(0, s.length, formatted)
            state = State.Idle
        }

        // Autocomplete is turned off while deleting, so the mask adds no characters after a
        // backspace.
        val result = maskListener.setText(
            s.toString(),
            field,
            isAutoComplete && !isDeleting
        )
        listener.onTextChanged(result.complete, result.extractedValue, result.formattedText.string)

        field.addTextChangedListener(this)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        maskListener.onFocusChange(v, hasFocus)
    }

    private sealed class State {
        object Idle : State()
        class Insertion(val start: Int, val count: Int) : State()
    }
}
