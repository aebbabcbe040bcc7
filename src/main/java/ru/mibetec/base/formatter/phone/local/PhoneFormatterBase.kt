package ru.mibetec.base.formatter.phone.local

/**
 * Country phone number conversions used outside the editing field; [format] gives the number as
 * the server takes it.
 */
interface PhoneFormatterBase {

    fun unmask(phoneNumber: String?): String? = phoneNumber

    fun toLocalFormat(phoneNumber: String?): String? = phoneNumber

    fun format(phoneNumber: String?): String? = unmask(phoneNumber)
}
