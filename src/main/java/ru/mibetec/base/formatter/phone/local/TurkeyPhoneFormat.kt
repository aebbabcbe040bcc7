/*
 * Normalizes Turkish numbers to "90" plus a ten-digit body, turning a domestic leading zero into
 * the prefix. Validation and the mask both require the body to start with 5. Unlike the other
 * formatters here, unmask normalizes, so its output matches what formatForDisplay feeds to the
 * mask.
 */
package ru.mibetec.base.formatter.phone.local

import com.redmadrobot.inputmask.helper.Mask
import java.util.regex.Pattern

/**
 * Турция
 */
class TurkeyPhoneFormat : PhoneFormatter(10, "90") {

    private val mask = createMask(Mask.Factory, maskPattern)

    /**
     * Requires a 5 right after the prefix, followed by nine more digits. This matches the fixed
     * {5} in maskPattern.
     */
    private fun buildRegex(): Pattern = """^[+]?$rawPrefix[5]\d{9}$""".toPattern()

    override fun unmask(phoneNumber: String?): String? {
        return normalizeNumber(phoneNumber)
    }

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
        if (phoneNumber.isNullOrEmpty()) return phoneNumber
        val digits = phoneNumber.digitsOnly()
        return when {
            // The prefix is tested before the trunk zero. "05321234567" reaches the zero branch
            // and becomes "905321234567", while "5321234567" takes the last branch and gets the
            // prefix prepended.
            digits.startsWith(rawPrefix) -> digits.take(maxBodyLength + rawPrefix.length)
            digits.startsWith("0") -> rawPrefix + digits.drop(1).take(maxBodyLength)
            else -> rawPrefix + digits.take(10)
        }
    }

    override val maskPattern: String
        get() = "+{90} {5}[00] [000] [00] [00]"

    override fun toString() = "TR"
}
