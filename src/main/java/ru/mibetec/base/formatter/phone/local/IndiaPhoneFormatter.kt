/*
 * Handles Indian numbers with prefix "91" and a 10-digit body. Normalizing reduces the input to
 * digits and yields the prefix followed by at most 10 digits. Display and edit both apply one mask
 * to that result, while local format returns the input unchanged.
 */
package ru.mibetec.base.formatter.phone.local

import com.redmadrobot.inputmask.helper.Mask

class IndiaPhoneFormatter : PhoneFormatter(10, "91") {

    override val maskPattern: String
        get() = "+{$rawPhoneNumberPrefix} [0000000000]"

    private val mask = Mask.createMask(maskPattern)

    private fun numberPattern() = "^[+]?$rawPhoneNumberPrefix\\d{10}$".toPattern()

    override fun toLocalFormat(phoneNumber: String?) = phoneNumber

    override fun isValidNumber(phoneNumber: String?): Boolean {
        phoneNumber ?: return false
        val matcher = numberPattern().matcher(phoneNumber)
        return matcher?.find() ?: false
    }

    override fun formatForDisplay(phoneNumber: String?): String? {
        val normalized = normalizeNumber(phoneNumber)
        return if (!normalized.isNullOrEmpty()) mask.formatPhone(normalized) else normalized
    }

    override fun formatForEdit(phoneNumber: String?) = formatForDisplay(phoneNumber)

    /**
     * Without the prefix, only the last 10 digits are kept, so "098765 43210" becomes
     * "919876543210". Input with no digits at all yields just "91".
     */
    override fun normalizeNumber(phoneNumber: String?): String? {
        phoneNumber ?: return phoneNumber

        if (phoneNumber.isEmpty()) {
            return phoneNumber
        }

        val formatted = digitsOnly(phoneNumber)
        return if (formatted.startsWith(rawPhoneNumberPrefix)) {
            formatted.takeLast(rawPhoneNumberPrefix.length + maxBodyLength)
        } else {
            "$rawPhoneNumberPrefix${formatted.takeLast(maxBodyLength)}"
        }
    }

    override fun toString() = "IN"
}
