/*
 * Normalizes Philippine numbers to rawPrefix plus a ten-digit body and replaces a domestic trunk
 * zero with the prefix. Raw input is validated against an anchored pattern, and the number is
 * shown through a mask that keeps the country code. Edit output equals display output, and unmask
 * returns its input.
 */
package ru.mibetec.base.formatter.phone.local

import com.redmadrobot.inputmask.helper.Mask
import java.util.regex.Pattern

/**
 * Филлипины
 */
class PhilippinesPhoneFormat : PhoneFormatter(10, "63") {

    /**
     * This display mask is built from its own pattern, not from maskPattern. maskPattern fixes the
     * first body digit to 9 and has one slot fewer.
     */
    private val mask = createMask(Mask.Factory, "+{$rawPrefix} [0000000000]")

    private fun buildRegex(): Pattern = """^[+]?$rawPrefix\d{10}$""".toPattern()

    override val maskPattern: String
        get() = "+{$rawPrefix} {9}[000000000]"

    override fun isValidNumber(phoneNumber: String?): Boolean {
        return phoneNumber?.let { buildRegex().matcher(it)?.find() } ?: false
    }

    override fun formatForDisplay(phoneNumber: String?): String? {
        return normalizeNumber(phoneNumber)
            ?.let {
                if (it.isNotEmpty()) {
                    // The full normalized string, prefix included, goes to the mask, unlike the
                    // Mexican formatter, which strips the prefix first.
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
        if (phoneNumber.isNullOrEmpty()) return phoneNumber
        val digits = phoneNumber.digitsOnly()
        return when {
            // The trunk zero is checked first. takeLast keeps the final digits, so "09171234567"
            // gives "639171234567", while overlong input loses its leading digits rather than its
            // trailing ones.
            digits.startsWith("0") -> rawPrefix + digits.drop(1).takeLast(maxBodyLength)
            digits.startsWith(rawPrefix) -> digits.take(maxBodyLength + rawPrefix.length)
            else -> rawPrefix + digits.take(maxBodyLength)
        }
    }

    override fun unmask(phoneNumber: String?): String? {
        return phoneNumber
    }

    override fun toString() = "PH"
}
