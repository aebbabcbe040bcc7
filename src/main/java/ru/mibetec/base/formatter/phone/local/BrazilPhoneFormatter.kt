/*
 * Formats, normalizes and validates Brazilian numbers with calling prefix "55" and an 11-digit
 * body. Normalizing keeps only digits, adds the prefix when it is missing and keeps the last 13
 * digits. Display and edit both run the normalized string through one mask, built when the object
 * is constructed.
 */
package ru.mibetec.base.formatter.phone.local

import com.redmadrobot.inputmask.helper.Mask

class BrazilPhoneFormatter : PhoneFormatter(11, "55") {

    override val maskPattern: String
        get() = "+{$rawPhoneNumberPrefix} ([00]) [00000]-[0000]"

    private val mask = Mask.createMask(maskPattern)

    private fun numberPattern() = "^[+]?$rawPhoneNumberPrefix\\d{11}$".toPattern()

    override fun toLocalFormat(phoneNumber: String?): String? {
        return phoneNumber
    }

    override fun isValidNumber(phoneNumber: String?): Boolean {
        phoneNumber ?: return false
        val matcher = numberPattern().matcher(phoneNumber)
        return matcher?.find() ?: false
    }

    override fun formatForDisplay(phoneNumber: String?): String? {
        return formatForEdit(phoneNumber)
    }

    override fun formatForEdit(phoneNumber: String?): String? {
        val normalized = normalizeNumber(phoneNumber)
        return if (!normalized.isNullOrBlank()) mask.formatPhone(normalized) else normalized
    }

    /**
     * Input "(11) 91234-5678" becomes "5511912345678". A longer digit run loses its leading
     * digits, and a blank or null result is returned as is.
     */
    override fun normalizeNumber(phoneNumber: String?): String? {
        val formatted = phoneNumber?.let { digitsOnly(it) }
        val expectedLength = rawPhoneNumberPrefix.length + maxBodyLength
        return formatted?.let {
            if (it.isNotBlank()) {
                if (it.startsWith(rawPhoneNumberPrefix)) {
                    it.takeLast(expectedLength)
                } else {
                    "$rawPhoneNumberPrefix$it".takeLast(expectedLength)
                }
            } else {
                it
            }
        }
    }

    override fun toString() = "BR"
}
