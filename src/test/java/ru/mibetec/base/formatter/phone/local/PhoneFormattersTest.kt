/*
 * Checks the Russian, Korean, Turkish and Vietnamese phone formatters. Each one turns typed text
 * into an international digits-only form, turns it back into display, edit or local text, and
 * validates it. Each test traces one number through normalization and then through the country's
 * other methods.
 */
package ru.mibetec.base.formatter.phone.local

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.mibetec.base.model.phone.PhoneNumber

class PhoneFormattersTest {

    @Test
    fun russiaNormalizesLocalEightAndFormatsThroughMask() {
        val formatter = RussiaPhoneFormat()
        // A leading 8 becomes 7, and spaces, brackets and dashes are dropped.
        assertEquals("79161234567", formatter.normalizeNumber("8 (916) 123-45-67"))
        // Digits beyond the eleventh are cut off, so the trailing "99" disappears.
        assertEquals("79161234567", formatter.normalizeNumber("+7 916 123 45 67 99"))
        // Text with no digits normalizes to an empty string.
        assertEquals("", formatter.normalizeNumber("abc"))
        assertEquals("+7 (916) 123 45 67", formatter.formatForDisplay("89161234567"))
        assertNull(formatter.formatForDisplay(null))
    }

    @Test
    fun russiaValidatesLeadingDigitAndLength() {
        val formatter = RussiaPhoneFormat()
        assertTrue(formatter.isValidNumber("+79161234567"))
        assertTrue(formatter.isValidNumber("89161234567"))
        // Both the +7 and the 8 forms pass; ten digits is too short, and a leading 5 is rejected.
        assertFalse(formatter.isValidNumber("7916123456"))
        assertFalse(formatter.isValidNumber("59161234567"))
        assertFalse(formatter.isValidNumber(null))
    }

    @Test
    fun koreaSwapsLeadingZeroForPrefixAndBack() {
        val formatter = KoreaPhoneFormatter()
        // The local leading 0 is replaced by 82; toLocalFormat reverses this, and stripPrefix
        // keeps only the digits after the 0.
        assertEquals("821012345678", formatter.normalizeNumber("010-1234-5678"))
        assertEquals("01012345678", formatter.toLocalFormat("+82 10 1234 5678"))
        assertEquals("1012345678", formatter.stripPrefix("010-1234-5678"))
        assertTrue(formatter.isValidNumber("+821012345678"))
        // Only the prefixed form is valid; the local 010 form fails.
        assertFalse(formatter.isValidNumber("01012345678"))
    }

    @Test
    fun turkeyDropsLeadingZeroAndRequiresFiveAfterPrefix() {
        val formatter = TurkeyPhoneFormat()
        // The leading 0 is dropped and 90 is added; unmask strips the mask's plus sign and spaces.
        assertEquals("905321234567", formatter.normalizeNumber("0532 123 45 67"))
        assertEquals("905321234567", formatter.unmask("+90 532 123 45 67"))
        assertTrue(formatter.isValidNumber("905321234567"))
        // A 4 right after the 90 prefix is rejected.
        assertFalse(formatter.isValidNumber("904321234567"))
    }

    @Test
    fun vietnamShowsNumberInLocalForm() {
        val formatter = VietnamPhoneFormat()
        assertEquals("84912345678", formatter.normalizeNumber("0912345678"))
        // The edit form brings back the local leading 0; only its digits are compared, so the
        // mask's characters do not matter.
        assertEquals("0912345678", formatter.formatForEdit("84912345678").orEmpty().filter { it.isDigit() })
    }

    @Test
    fun onlyDirectNumbersAreFormatted() {
        val formatter = RussiaPhoneFormat()
        assertEquals("+7 (916) 123 45 67", formatter.formatPhoneNumber(PhoneNumber.Direct("79161234567")))
        // A masked number gives null, as does a null argument.
        assertNull(formatter.formatPhoneNumber(PhoneNumber.Masked("7916***4567")))
        assertNull(formatter.formatPhoneNumber(null))
    }
}
