/*
 * Lets the user edit a phone number and hands the result back to the fragment that opened it. The
 * starting number travels in the arguments Bundle through a property delegate and is put into the
 * field once the formatter has been bound to it. Each formatting pass enables or disables the save
 * button according to the formatter's validity check. Saving normalizes the text, passes it as a
 * direct number to the target fragment and then leaves the screen through the router.
 */
package com.zenberel.delivery.ui.checkin.delayed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.utils.hideFragmentKeyboard
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.mibetec.base.formatter.phone.local.PhoneFormatListener
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.formatter.phone.local.bindPhoneField
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.ui.base.BaseScreenFragment

class DelayedCheckInEditPhoneFragment : BaseScreenFragment() {

    // Stored in the fragment arguments
    private var number: PhoneNumber? by object : ReadWriteProperty<Fragment, PhoneNumber?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): PhoneNumber? {
            // A missing key and a stored null both read back as null.
            return thisRef.requireArguments().getSerializable(KEY_ARGUMENTS_NUMBER) as PhoneNumber?
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: PhoneNumber?) {
            thisRef.requireArguments().putSerializable(KEY_ARGUMENTS_NUMBER, value)
        }
    }

    /**
     * Must be assigned before onViewCreated and before any formatting callback, otherwise reading
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var phoneFormatUtils: PhoneFormatter

    private val phoneFormatListener = object : PhoneFormatListener {
        override fun onPhoneFormatted(valid: Boolean, normalized: String, formatted: String) {
            // Save is enabled only when the formatter accepts the normalized digits, and the
            // button is found through requireView, so this needs a live view.
            requireView().findViewById<Button>(R.id.saveButton).isEnabled = phoneFormatUtils.isValidNumber(normalized)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_check_in_delayed_edit_phone, container, false)
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is hidden every time the screen stops, which includes leaving it after a
        // save.
        hideFragmentKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ActivityBar>(R.id.activityBar).setTitle(R.string.delayed_check_in_edit_phone_title)

        phoneFormatUtils.bindPhoneField(requireView().findViewById(R.id.phoneEditText), listener = phoneFormatListener)
        // A null number sets null text, which leaves the field empty.
        requireView().findViewById<EditText>(R.id.phoneEditText).setText(number?.raw)

        requireView().findViewById<Button>(R.id.saveButton).setOnClickListener { onSaveClicked() }
    }

    /**
     * The !! relies on normalizeNumber returning non-null for the current text, which the listener
     * ties to the save button's enabled state; the cast fails if targetFragment is missing or does
     * not implement PhoneChangedListener.
     */
    private fun onSaveClicked() {
        val phoneNumber = PhoneNumber.Direct(
            phoneFormatUtils.normalizeNumber(requireView().findViewById<EditText>(R.id.phoneEditText).text.toString())!!
        )
        (targetFragment as PhoneChangedListener).onPhoneChanged(phoneNumber)
        // Exit runs only after the target has received the new number.
        router.exit()
    }

    companion object {

        /**
         * Sets the arguments Bundle that the number delegate reads; a fragment created without it
         * throws when number is read.
         */
        fun newInstance(number: PhoneNumber?): DelayedCheckInEditPhoneFragment {
            return DelayedCheckInEditPhoneFragment().apply {
                arguments = createArguments(number)
            }
        }

        private fun createArguments(
            number: PhoneNumber?,
        ): Bundle {
            return Bundle().apply {
                putSerializable(KEY_ARGUMENTS_NUMBER, number)
            }
        }

        /**
         * Key shared by createArguments and the number delegate.
         */
        private const val KEY_ARGUMENTS_NUMBER = "args.number"
    }
}
