package ru.mibetec.base.formatter.phone.local

/** Receives each edit of a bound phone field: the number in raw form and as shown. */
interface PhoneFormatListener {
    fun onPhoneFormatted(isValid: Boolean, normalized: String, formatted: String)
}
