/*
 * Handles Korean numbers with prefix "82" and a body of 8 to 11 digits, with autocomplete off by
 * default. Normalizing replaces a leading 0 with the prefix and cuts the result to 13 digits. Edit
 * and display strip the prefix, then use whichever of two masks gives the highest affinity. Local
 * format restores the leading 0.
 */
package ru.mibetec.base.formatter.phone.local

import com.redmadrobot.inputmask.helper.Mask

class KoreaPhoneFormatter : PhoneFormatter(11, "82", false) {

    override val masks: List<String>
        get() = listOf("{1}[000]-[0000]", "{0}[00000000999]")

    override val maskPattern: String
        get() = "{$rawPhoneNumberPrefix}[00000000999]"

    private fun numberPattern() = "^[+]?$rawPhoneNumberPrefix\\d{8,11}$".toPattern()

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
        return formatForEdit(phoneNumber)
    }

    override fun formatForEdit(phoneNumber: String?): String? {
        // The prefix is stripped before masking, so "+82 10-1234-5678" is masked as "1012345678".
        // On equal affinity the earlier mask in masks wins, because maxByOrNull keeps the first
        // maximum.
        val normalized = stripPrefix(phoneNumber)

        if (normalized.isNullOrEmpty()) {
            return normalized
        }

        // pick the mask that fits the number best
        return masks.map { Mask.createMask(it) }.map { it to it.applyMask(normalized) }.maxByOrNull { it.second.affinity }!!.second.formattedText.string
    }

    override fun normalizeNumber(phoneNumber: String?): String? {
        phoneNumber ?: return phoneNumber

        if (phoneNumber.isEmpty()) {
            return phoneNumber
        }

        var formatted = digitsOnly(phoneNumber)
        if (!formatted.startsWith(rawPhoneNumberPrefix)) {
            // A leading 0 is swapped for the prefix, so "01012345678" gives "821012345678". The
            // result is then trimmed to its first 13 digits.
            formatted = if (formatted.startsWith("0")) {
                rawPhoneNumberPrefix + formatted.substring(1)
            } else {
                rawPhoneNumberPrefix + formatted
            }
        }

        // Here take keeps the leading digits, unlike the takeLast used by the other formatters, so
        // any surplus trailing digits are the ones dropped.
        return formatted.take(rawPhoneNumberPrefix.length + maxBodyLength)
    }

    override fun toString() = "KR"
}
