/*
 * Shows the field's birth date as long-formatted text in a non-editable input and lets the user
 * change it through a date picker dialog. Lifting a finger from the input hides the keyboard and
 * opens the picker, which starts at the stored date or at 25 years before now. The OK button
 * writes the picked day back into field.birtday and redraws the text. The dialog is kept in a
 * property so that a second tap while it is open does nothing, and so that the OK callback can
 * read the selected date.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.picker.DatePickerDialog
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.BirthDateField
import com.zenberel.delivery.ui.EditTextNonEditable
import com.zenberel.delivery.ui.authorization.registration.addRequiredMarkToHint
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import time.Clock

class BirthdayFieldFragment : RegistrationFieldFragment<BirthDateField>() {

    /**
     * Null until the first tap; each later tap made after the previous dialog has closed replaces
     * it with a new dialog.
     */
    private var datePickerDialog: DatePickerDialog? = null

    private fun updateDateText() {
        val birthDate = field.birtday
        if (birthDate != null) {
            // The LocalDate is placed at midnight UTC because the formatter takes a date-time.
            // When birtday is null the input keeps whatever text it already had.
            val time = birthDate.toDateTime(LocalTime.MIDNIGHT, DateTimeZone.UTC)
            requireView().findViewById<EditTextNonEditable>(R.id.birthDateEditText).setText(
                DateFormatter.getInstance().formatDateTime(DateFormatter.Format.DATE_LONG, time),
                TextView.BufferType.EDITABLE,
            )
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDateFieldTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Only ACTION_UP opens the picker, so one tap opens it once. Returning true skips the
        // input's own handling of that event, while other actions return false and reach the input
        // as usual.
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            hideKeyboard()
            showDatePicker()
            return true
        }

        return false
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    private fun showDatePicker() {
        // Prevents a second dialog from stacking on top when the input is tapped again while the
        // first is still showing.
        if (datePickerDialog != null && datePickerDialog!!.isShowing) {
            return
        }
        val builder = AlertDialogBuilder()
        builder.setTitleRes(R.string.profile_passport_birthday_hint)
        builder.setPrimaryButtonRes(R.string.ok, ::onDatePicked)
        // The picker starts at the stored day at midnight UTC. With no stored day it starts at the
        // current UTC time minus 25 years, so a current year of N gives year N-25.
        val currentDate: java.util.Date = if (field.birtday != null) {
            field.birtday!!.toDateTime(LocalTime.MIDNIGHT, DateTimeZone.UTC).toDate()
        } else {
            Clock.currentDateTimeUTC.minusYears(25).toDate()
        }
        datePickerDialog = DatePickerDialog(requireContext(), builder.build(), currentDate.time, true, false)
        datePickerDialog!!.show()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDatePicked(d: DialogInterface, which: Int) {
        // fromCalendarFields keeps only the year, month and day of the selected Calendar, so the
        // field stores a plain day with no time or zone.
        field.birtday = LocalDate.fromCalendarFields(datePickerDialog!!.getSelectedDate())
        updateDateText()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.registration_birthday_field_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Leaves this view tree out of the parent's automatic state saving, so the shown date is
        // rebuilt from field here rather than restored from saved view state.
        view.setSaveFromParentEnabled(false)

        if (field.isRequired) {
            requireView().findViewById<EditTextNonEditable>(R.id.birthDateEditText).addRequiredMarkToHint()
        }

        updateDateText()
        requireView().findViewById<EditTextNonEditable>(R.id.birthDateEditText).setOnTouchListener { view, motionEvent ->
            onDateFieldTouch(view, motionEvent)
        }
        // The parameter name is set as the tag of the input view itself, not of the fragment's
        // root view.
        requireView().findViewById<EditTextNonEditable>(R.id.birthDateEditText).tag = RegistrationParam.BIRTH_DATE.paramName
    }

    companion object {
    }
}
