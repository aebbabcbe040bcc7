/*
 * Normalizes Mexican numbers to rawPrefix plus up to maxBodyLength digits and validates raw input
 * against an anchored pattern. For display, the number goes through an input mask that covers only
 * the national part. Display and edit output are identical, and unmask returns its input
 * unchanged.
 */
package ru.mibetec.base.formatter.phone.local

import com.redmadrobot.inputmask.helper.Mask
import java.util.regex.Pattern

/**
 * Мексика
 */
class MexicoPhoneFormat : PhoneFormatter(10, "52") {

    /**
     * maskPattern is read here even though it is declared below. It is a getter with no backing
     * field, so it already returns its constant during construction.
     */
    private val mask = createMask(Mask.Factory, maskPattern)

    private fun buildRegex(): Pattern = """^[+]?$rawPrefix\d{10}$""".toPattern()

    override fun isValidNumber(phoneNumber: String?): Boolean {
        return phoneNumber?.let { buildRegex().matcher(it)?.find() } ?: false
    }

    override fun formatForDisplay(phoneNumber: String?): String? {
        return normalizeNumber(phoneNumber)
            ?.let {
                if (it.isNotBlank()) {
                    // The prefix is dropped before masking, so the mask's ten slots receive only
                    // the national digits and no country code is shown.
                    formatPhone(mask, it.drop(rawPrefix.length))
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
            // A number already starting with rawPrefix is cut to the prefix plus the body length.
            // Any other input gets the prefix prepended, so "5512345678" becomes "525512345678".
            digits.startsWith(rawPrefix) -> digits.take(rawPrefix.length + maxBodyLength)
            else -> rawPrefix + digits.take(maxBodyLength)
        }
    }

    override fun unmask(phoneNumber: String?): String? {
        return phoneNumber
    }

    override val maskPattern: String
        get() = "[0000000000]"

    override fun toString() = "MX"
}
