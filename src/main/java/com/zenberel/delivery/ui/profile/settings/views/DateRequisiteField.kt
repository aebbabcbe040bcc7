/*
 * Shows a date requisite in a field that cannot be typed into. A tap either opens a date picker
 * or, when read-only, calls onEditRequested. Assigning requisite or calling setReadOnly reinstalls
 * the click listener. Confirming the picker stores the chosen LocalDate in value, which renders it
 * with the medium date format, and passes it to onDateSelected.
 */
package com.zenberel.delivery.ui.profile.settings.views

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.user.requisites.structure.DateRequisite
import com.zenberel.delivery.ui.EditTextNonEditable
import app.picker.DatePickerDialog
import java.util.Calendar
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.model.region.RegionProvider

class DateRequisiteField @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : EditTextNonEditable(context, attrs, defStyleAttr), RequisiteField {

    override var requisite: DateRequisite? = null
        set(value) {
            field = value
            applyRequisite()
        }

    private var readOnly = false
    var onEditRequested: () -> Unit = {}
    var onDateSelected: (LocalDate) -> Unit = {}
    var value: LocalDate? = null
        set(value) {
            field = value
            if (value == null) {
                setText("")
            } else {
                setText(DateFormatter.getInstance().formatLocalDate(DateFormatter.Format.DATE_MEDIUM, value))
            }
        }

    init {
        isFocusable = false
        isFocusableInTouchMode = false
    }

    override fun setReadOnly(editable: Boolean) {
        readOnly = editable
        applyRequisite()
    }

    fun isReadOnly(): Boolean = readOnly

    private fun applyRequisite() {
        // Without a requisite nothing is installed, and a flag set earlier by setReadOnly takes
        // effect once requisite is assigned, because its setter calls this again.
        val requisite = requisite ?: return
        tag = requisite.key
        if (isReadOnly()) {
            setOnClickListener { onEditRequested.invoke() }
        } else {
            setOnClickListener { showDatePicker() }
        }
    }

    fun showDatePicker() {
        val requisite = requisite!!
        // Declared before the builder so the OK listener can reach the dialog; it is assigned
        // before show, so it is set by the time OK can be pressed.
        var datePickerDialog: DAlertDialog? = null
        val alertDialogBuilder = AlertDialogBuilder().apply {
            setTitleRes(requisite.hint)
            // Calendar months count from 0 and Joda months from 1, so a Calendar MONTH of 0
            // becomes month 1, January.
            setPrimaryButtonRes(R.string.ok, DialogInterface.OnClickListener { dialog, which ->
                val date = (datePickerDialog!! as DatePickerDialog).selectedDate
                        .let { calendar ->
                            LocalDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH])
                        }
                value = date
                onDateSelected.invoke(date)
            })
        }
        // With no stored value, the picker starts at today in the region's time zone, shifted by
        // the requisite's initial offset.
        val rawValue = value
                ?: (LocalDate(RegionProvider.getInstance().currentTimeZone) + requisite.initialOffset)
        // The day is turned into midnight UTC, and the epoch millis of that instant are what the
        // picker receives.
        val rawDate = LocalDate(rawValue, RegionProvider.getInstance().currentTimeZone)
                .toDateTime(LocalTime.MIDNIGHT, DateTimeZone.UTC)
                .toDate()
        datePickerDialog = DatePickerDialog(context, alertDialogBuilder.build(), rawDate.time, requisite.isPastAllowed, requisite.isFutureAllowed)
        datePickerDialog.show()
    }

    /**
     * The requisite is assigned first, which installs the click listener. Then the courier's
     * stored date is shown, or the text is cleared when it is null.
     */
    fun bind(courier: CourierWrapper, requisite: DateRequisite) {
        this.requisite = requisite
        value = courier.getRequisiteDateValue(requisite)
    }
}
