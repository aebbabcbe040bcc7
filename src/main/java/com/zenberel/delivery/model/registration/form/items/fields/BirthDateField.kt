/*
 * Keeps an optional birth date and announces every change to registered listeners. It writes the
 * date to the request as a server-formatted string and reads it back by parsing. Validation
 * combines the required check with an optional minimum age, using a whole-year age counted against
 * today's date.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import formatting.ServerDateFormatter
import kotlin.properties.Delegates
import org.joda.time.LocalDate
import org.joda.time.Years
import ru.mibetec.base.utils.ValueObservable
import time.DefaultClock

class BirthDateField(private val minAge: Int? = null, isRequired: Boolean = true) : RegistrationField(isRequired) {

    /**
     * Counts whole years from the birthday to today, so a birthday one day short of its 18th
     * anniversary gives 17. The result is null when no date is set.
     */
    val age get() = birtday?.let { Years.yearsBetween(it, DefaultClock.today()).years }

    private val birthDateListeners = ValueObservable<LocalDate?>()

    /**
     * The observable delegate fires on every assignment, even when the same date is set again, so
     * listeners may get repeated values.
     */
    var birtday: LocalDate? by Delegates.observable<LocalDate?>(null) { _, _, new ->
        notifyBirthDateListeners(new)
    }

    fun addBirthDateListener(listener: (LocalDate?) -> Unit) {
        birthDateListeners.addListener(listener)
    }

    fun removeBirthDateListener(listener: (LocalDate?) -> Unit) {
        birthDateListeners.removeListener(listener)
    }

    fun notifyBirthDateListeners(value: LocalDate?) {
        birthDateListeners.notifyListeners(value)
    }

    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        // A null birthday is sent as a null parameter instead of being left out.
        requestBuilder.addParam(RegistrationParam.BIRTH_DATE, birtday?.let { ServerDateFormatter.formatDate(it) })
    }

    override fun readFromRequest(requestBuilder: RegistrationRequestBuilder) {
        (requestBuilder.getParam(RegistrationParam.BIRTH_DATE) as? String)?.let {
            // A missing, non-String or blank value leaves the current birthday untouched; only
            // non-blank text replaces it.
            if (!it.isBlank()) {
                // An unparsable date clears the field
                var date: LocalDate? = null
                try {
                    date = LocalDate.parse(it)
                } catch (e: Exception) {

                }
                birtday = date
            }
        }
    }

    override fun validate(): ValidationError? {
        // The required check comes first, so an empty required field reports REQUIRED_FIELD_EMPTY
        // and not an age error.
        if (isRequired && birtday == null) {
            return ValidationError.REQUIRED_FIELD_EMPTY
        }

        val age: Int? = age
        minAge?.let {
            // The age is compared only when known, so an empty optional field passes. With minAge
            // 18, age 17 gives TOO_YOUNG and age 18 passes.
            if (age != null && it > age) {
                return ValidationError.TOO_YOUNG
            }
        }

        return null
    }

}
