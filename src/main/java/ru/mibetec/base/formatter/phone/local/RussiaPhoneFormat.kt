/*
 * Normalizes Russian numbers to "7" plus ten digits. Both the international 7 and the domestic 8
 * are accepted as the leading digit. The result is formatted through a grouped mask for both
 * display and edit, and unmask returns its input unchanged.
 */
package ru.mibetec.base.formatter.phone.local

import com.redmadrobot.inputmask.helper.Mask
import java.util.regex.Pattern

/**
 * Россия
 */
class RussiaPhoneFormat : PhoneFormatter(10, "7") {

    private val mask = createMask(Mask.Factory, maskPattern)

    /**
     * Accepts an optional plus, then 7 or 8, then exactly ten digits. The whole string must match.
     */
    private fun buildRegex(): Pattern = """^[+]?($rawPrefix|8)\d{10}$""".toPattern()

    override fun isValidNumber(phoneNumber: String?): Boolean {
        return phoneNumber?.let { buildRegex().matcher(it)?.find() } ?: false
    }

    override fun formatForDisplay(phoneNumber: String?): String? {
        return normalizeNumber(phoneNumber)
            ?.let {
                if (it.isNotEmpty()) {
                    formatPhone(mask, it)
                } else {
                    it
                }
            }
    }

    override fun formatForEdit(phoneNumber: String?): String? {
        return formatForDisplay(phoneNumber)
    }

    override fun normalizeNumber(phoneNumber: String?): String? {
        // Null stays null, and input with no digits becomes an empty string, which
        // formatForDisplay then returns untouched.
        return phoneNumber
            ?.digitsOnly()
            ?.let {
                when {
                    it.isEmpty() -> it
                    it.startsWith(rawPrefix) -> it.take(maxBodyLength + rawPrefix.length)
                    // A leading 8 is replaced by rawPrefix, so "89161234567" becomes
                    // "79161234567". A bare "9161234567" reaches the else branch and gets the same
                    // result.
                    it.startsWith("8") -> rawPrefix + it.drop(1).take(maxBodyLength)
                    else -> rawPrefix + it.take(maxBodyLength)
                }
            }
    }

    override fun unmask(phoneNumber: String?): String? {
        return phoneNumber
    }

    /**
     * Groups the ten national digits as three, three, two and two after a fixed +7.
     */
    override val maskPattern: String
        get() = "+{7} ([000]) [000] [00] [00]"

    override fun toString() = "RU"
}
