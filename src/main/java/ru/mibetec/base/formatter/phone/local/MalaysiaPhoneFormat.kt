/*
 * Turns Malaysian numbers into digits that start with rawPrefix, checks raw input against an
 * anchored pattern, and shows the normalized form with a leading plus. Both format methods run
 * through normalizeNumber, while unmask returns its input unchanged.
 */
package ru.mibetec.base.formatter.phone.local

import java.util.regex.Pattern

/**
 * Малайзия
 */
class MalaysiaPhoneFormat : PhoneFormatter(10, "60") {

    /**
     * The pattern is anchored at both ends, so find() succeeds only when the whole input is an
     * optional plus, rawPrefix and 2 to 10 digits. Input with spaces or dashes does not match.
     */
    private fun buildRegex(): Pattern = """^[+]?$rawPrefix\d{2,10}$""".toPattern()

    override val maskPattern: String
        get() = "+{$rawPrefix} [0000000009]"

    override fun isValidNumber(phoneNumber: String?): Boolean {
        return phoneNumber?.let { buildRegex().matcher(it)?.find() } ?: false
    }

    override fun formatForDisplay(phoneNumber: String?): String? {
        return normalizeNumber(phoneNumber)
            ?.let {
                if (it.isNotEmpty()) {
                    "+$it"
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
            // This case must be tested before the plain rawPrefix case, which would otherwise
            // catch it. drop(3) removes the prefix and the trunk zero, so "60012345678" becomes
            // "6012345678". This branch does not truncate.
            digits.startsWith("$rawPrefix" + "0") -> rawPrefix + digits.drop(3)
            digits.startsWith(rawPrefix) -> digits.take(maxBodyLength + rawPrefix.length)
            else -> rawPrefix + digits.take(maxBodyLength)
        }
    }

    override fun unmask(phoneNumber: String?): String? {
        return phoneNumber
    }

    override fun toString() = "MY"
}
