package ru.mibetec.base.formatter.phone.local

import ru.mibetec.base.model.phone.PhoneNumber

/**
 * A number is rawPhoneNumberPrefix followed by up to maxBodyLength body digits.
 */
abstract class PhoneFormatter(
    protected val maxBodyLength: Int,
    protected val rawPhoneNumberPrefix: String,
    val isAutoComplete: Boolean = true
) : PhoneFormatterBase {

    protected val rawPrefix: String get() = rawPhoneNumberPrefix

    /**
     * The text watcher uses the first entry as its primary mask, so the list must not be empty.
     */
    open val masks: List<String>
        get() = listOf(maskPattern)
    abstract val maskPattern: String

    /**
     * The method formats a phone number for display.
     *
     * @param number Phone number; only direct numbers are formatted.
     *
     * @return Formatted phone number or null if the number is not a direct one.
     */
    fun formatPhoneNumber(number: PhoneNumber?): String? {
        // Non-direct numbers always give null.
        return if (number is PhoneNumber.Direct) {
            formatForDisplay(number.raw)
        } else {
            null
        }
    }

    /**
     * The method formats country-specific phone number string for display.
     *
     * @param phoneNumber Phone number string.
     *
     * @return Formatted phone number or null if input phone number is null.
     */
    abstract fun formatForDisplay(phoneNumber: String?): String?

    /**
     * The method formats country-specific phone number string for edit.
     *
     * @param phoneNumber Phone number string.
     *
     * @return Formatted phone number or null if input phone number is null.
     */
    abstract fun formatForEdit(phoneNumber: String?): String?

    /**
     * The method normalizes the phone number and strips the international calling prefix
     * for the current region.
     *
     * @param phoneNumber Phone number string.
     *
     * @return Stripped phone number string or null if input phone number is null.
     */
    fun stripPrefix(phoneNumber: String?): String? {
        // This relies on normalizeNumber starting its result with the prefix. For prefix "55",
        // "5511987654321" becomes "11987654321".
        return normalizeNumber(phoneNumber)?.drop(rawPhoneNumberPrefix.length)
    }

    /**
     * The method converts user-friendly input phone number into raw format that contains
     * the calling prefix and digits only.
     *
     * @param phoneNumber Country-specific phone number string.
     *
     * @return Raw phone number string or null if input phone number is null.
     */
    abstract fun normalizeNumber(phoneNumber: String?): String?

    /** The number as the API takes it: the raw form of [normalizeNumber]. */
    fun formatForPayload(phoneNumber: String?): String? = normalizeNumber(phoneNumber)

    /**
     * The method validates input phone number using country-specific algorithm.
     *
     * @param phoneNumber Phone number string.
     *
     * @return true if input phone number is valid, false otherwise.
     */
    abstract fun isValidNumber(phoneNumber: String?): Boolean

    /**
     * The method removes all symbols except digits from input text.
     *
     * @param value Raw text like "+7 (999) 888-77-66".
     *
     * @return Only digits from input text, like "79998887766".
     */
    protected fun digitsOnly(value: String): String {
        // Input with no digits yields an empty string.
        return value.trim().replace("[^0-9]".toRegex(), "")
    }

    @JvmName("digitsOnlyOf")
    protected fun String.digitsOnly(): String = digitsOnly(this)
}
