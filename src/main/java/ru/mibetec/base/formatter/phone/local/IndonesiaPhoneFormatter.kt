/*
 * Handles Indonesian numbers with prefix "62" and a body of up to 12 digits. Normalizing puts "62"
 * in place of a leading trunk 0, or adds it when the prefix is missing. Display masks the full
 * normalized number, edit masks it with the prefix dropped, and local format swaps the prefix back
 * for 0.
 */
package ru.mibetec.base.formatter.phone.local

import com.redmadrobot.inputmask.helper.Mask

class IndonesiaPhoneFormatter : PhoneFormatter(12, "62") {

    override val maskPattern: String
        get() = "+$rawPhoneNumberPrefix [000000000999]"

    private val mask = Mask.createMask(maskPattern)

    private fun numberPattern() = "^[+]?$rawPhoneNumberPrefix\\d{9,12}$".toPattern()

    /**
     * For example, "+62 812 3456 789" normalizes to "628123456789" and comes out as "08123456789".
     */
    override fun toLocalFormat(phoneNumber: String?): String? {
        return normalizeNumber(phoneNumber)?.let {
            if (it.isNotBlank()) {
                "0${it.drop(rawPhoneNumberPrefix.length)}"
            } else {
                it
            }
        }
    }

    override fun isValidNumber(phoneNumber: String?): Boolean {
        phoneNumber ?: return false
        val matcher = numberPattern().matcher(phoneNumber)
        return matcher?.find() ?: false
    }

    override fun formatForDisplay(phoneNumber: String?): String? {
        val normalized = normalizeNumber(phoneNumber)
        return if (!normalized.isNullOrBlank()) mask.formatPhone(normalized) else normalized
    }

    override fun formatForEdit(phoneNumber: String?): String? {
        val normalized = normalizeNumber(phoneNumber)
        return if (!normalized.isNullOrBlank())
            mask.formatPhone(normalized.drop(rawPhoneNumberPrefix.length))
        else
            normalized
    }

    /**
     * Example: "0812-3456-789" gives the digits "08123456789". The 0 is dropped and "62" added,
     * giving "628123456789". Bodies longer than 12 digits keep only their last 12.
     */
    override fun normalizeNumber(phoneNumber: String?): String? {
        val formatted = phoneNumber?.let { digitsOnly(it) }
        return if (!formatted.isNullOrBlank()) {

            when {
                formatted.startsWith(rawPhoneNumberPrefix) -> {
                    formatted.takeLast(maxBodyLength + rawPhoneNumberPrefix.length)
                }
                formatted.startsWith("0") -> {
                    rawPhoneNumberPrefix + formatted.drop(1).takeLast(maxBodyLength)
                }
                else -> rawPhoneNumberPrefix + formatted.takeLast(maxBodyLength)
            }
        } else {
            formatted
        }
    }

    override fun toString() = "ID"
}
