package ru.mibetec.base.formatter.phone.local

import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.EditText
import app.mask.CaretString
import com.redmadrobot.inputmask.helper.Mask
import app.log.Logger
import com.redmadrobot.inputmask.MaskedTextChangedListener
import ru.mibetec.base.model.phone.PhoneNumber

/**
 * This default callback only logs the value. bindPhoneField uses it when no callback is given.
 */
private val STUB: (PhoneNumber?) -> Unit = {
    Logger.debugTagged("PhoneFormatUtils", "On PhoneNumber Changed: $it")
}

fun Mask.applyMask(string: String, autocomplete: Boolean = false): Mask.Result {
    return apply(CaretString(string, string.length, CaretString.CaretGravity.Autocomplete(autocomplete)))
}

/**
 * The caret is placed at the end of the input, so the whole string is processed and only the
 * resulting text is returned.
 */
fun Mask.formatPhone(string: String, autocomplete: Boolean = false): String {
    return apply(CaretString(string, string.length, CaretString.CaretGravity.Autocomplete(autocomplete))).formattedText.string
}

fun Mask.Factory.createMask(format: String): Mask = getOrCreate(format, emptyList())

@JvmName("createMaskOf")
fun createMask(factory: Mask.Factory, format: String): Mask = factory.createMask(format)

fun formatPhone(mask: Mask, string: String): String = mask.formatPhone(string)

private fun attachWatcher(
    editText: EditText,
    formatter: PhoneFormatter,
    autocomplete: Boolean,
    listener: MaskedTextChangedListener.ValueListener
) {
    // Only digits, '+', '-', parentheses and space can be typed into the field.
    editText.keyListener = DigitsKeyListener.getInstance("1234567890+-() ")
    editText.setRawInputType(InputType.TYPE_CLASS_PHONE)
    editText.isSingleLine = true

    // The first mask is the primary one and the rest are alternatives. first() throws if masks is
    // empty.
    val masks = formatter.masks
    with(PhoneTextWatcher(
        formatter,
        editText,
        masks.first(),
        masks.drop(1),
        autocomplete,
        listener
    )) {
        // One watcher handles both text and focus. Assigning onFocusChangeListener replaces any
        // focus listener already set on the field.
        editText.addTextChangedListener(this)
        editText.onFocusChangeListener = this
    }
}

private fun wrapExtractedCallback(formatter: PhoneFormatter, listener: PhoneFormatListener): MaskedTextChangedListener.ValueListener {
    return object : MaskedTextChangedListener.ValueListener {
        override fun onTextChanged(isComplete: Boolean, extractedValue: String, formattedValue: String) {
            // A null result from normalizeNumber is reported as an empty string, never null.
            val normalized = formatter.normalizeNumber(extractedValue)
            listener.onPhoneFormatted(isComplete, normalized ?: "", formattedValue)
        }
    }
}

private fun wrapPhoneCallback(callback: (PhoneNumber?) -> Unit): MaskedTextChangedListener.ValueListener {
    return object : MaskedTextChangedListener.ValueListener {
        override fun onTextChanged(isComplete: Boolean, extractedValue: String, formattedValue: String) {
            // Incomplete input is reported as null, so callers get a number only once the mask is
            // complete.
            val phoneNumber = if (isComplete) PhoneNumber.Direct(extractedValue) else null
            callback.invoke(phoneNumber)
        }
    }
}

/**
 * Binds editText to this phone formatter to handle formatting and validation.
 *
 * @param editTextToUpdate the field where to show formatted phone
 * @param autocomplete the flag to auto complete phone if possible
 *
 * @param callback block that may be used to show an action button or do any action in the app in response
 * to the text change.
 */
fun PhoneFormatter.bindPhoneField(
    editTextToUpdate: EditText,
    autocomplete: Boolean = isAutoComplete,
    callback: (PhoneNumber?) -> Unit = STUB
) {
    attachWatcher(editTextToUpdate, this, autocomplete, wrapPhoneCallback(callback))
}

/** [bindStringField] for callers that pass a [PhoneFormatListener]. */
fun PhoneFormatter.bindPhoneField(
    editTextToUpdate: EditText,
    autocomplete: Boolean = isAutoComplete,
    listener: PhoneFormatListener
) = bindStringField(editTextToUpdate, autocomplete, listener)

/**
 * Binds editText to this phone formatter to handle formatting and validation.
 *
 * @param editTextToUpdate the field where to show formatted phone
 * @param autocomplete the flag to auto complete phone if possible
 *
 * @param callback block that may be used to show an action button or do any action in the app in response
 * to the text change.
 */
fun PhoneFormatter.bindStringField(
    editTextToUpdate: EditText,
    autocomplete: Boolean = isAutoComplete,
    callback: PhoneFormatListener
) {
    attachWatcher(editTextToUpdate, this, autocomplete, wrapExtractedCallback(listener = callback, formatter = this))
}
