/*
 * Handles Vietnamese numbers with a nine-digit body. The stored form is rawPrefix plus the body,
 * but display and edit both show the domestic form with a leading zero through the mask.
 * formatForDisplay delegates to formatForEdit, which runs normalizeNumber first, and unmask
 * returns its input unchanged.
 */
package ru.mibetec.base.formatter.phone.local

import com.redmadrobot.inputmask.helper.Mask
import java.util.regex.Pattern

/**
 * Вьетнам
 */
class VietnamPhoneFormat : PhoneFormatter(9, "84") {

    private val mask = createMask(Mask.Factory, maskPattern)

    private fun buildRegex(): Pattern = """^[+]?$rawPrefix\d{9}$""".toPattern()

    override fun isValidNumber(phoneNumber: String?): Boolean {
        return phoneNumber?.let { buildRegex().matcher(it)?.find() } ?: false
    }

    override fun formatForDisplay(phoneNumber: String?): String? {
        return formatForEdit(phoneNumber)
    }

    override fun formatForEdit(phoneNumber: String?): String? {
        return normalizeNumber(phoneNumber)
            ?.let {
                if (it.isNotBlank()) {
                    // The prefix is swapped for a trunk zero, so "84912345678" is shown through
                    // "{0} [000000000]" as a zero followed by "912345678".
                    formatPhone(mask, "0" + it.drop(rawPrefix.length))
                } else {
                    it
                }
            }
    }

    override fun normalizeNumber(phoneNumber: String?): String? {
        if (phoneNumber.isNullOrEmpty()) return phoneNumber
        val digits = phoneNumber.digitsOnly()
        return when {
            digits.startsWith(rawPrefix) -> digits.take(rawPrefix.length + maxBodyLength)
            // A trunk zero is replaced by rawPrefix, so "0912345678" normalizes to "84912345678".
            // The trailing take caps every branch at the prefix length plus maxBodyLength.
            digits.startsWith("0") -> rawPrefix + digits.drop(1).take(maxBodyLength)
            else -> rawPrefix + digits.take(maxBodyLength)
        }.take(rawPrefix.length + maxBodyLength)
    }

    override fun unmask(phoneNumber: String?): String? {
        return phoneNumber
    }

    override val maskPattern: String
        get() = "{0} [000000000]"

    override fun toString() = "VN"
}
