/*
 * Checks money values built from major and minor parts or parsed from text: the minor part takes
 * the sign of the major part, the short format drops only an all-zero fraction, and non-numeric
 * text fails to parse.
 */
package com.zenberel.delivery.localization.money

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MoneyTest {

    @Test
    fun minorPartFollowsSignOfMajor() {
        // Here -1 and 50 give -1.50, not -0.50, because the 50 is counted away from zero like the
        // major part.
        assertEquals(BigDecimal("-1.50"), RuMoney(-1, 50).value)
        assertEquals(BigDecimal("2.05"), RuMoney(2, 5).value)
    }

    @Test
    fun shortFormatDropsOnlyZeroFraction() {
        val whole = KoMoney("1000.00").shortFormatString
        assertTrue(whole, whole.contains("1,000"))
        assertFalse(whole, whole.contains("1,000."))
        val fraction = InMoney(12, 30).shortFormatString
        assertTrue(fraction, fraction.contains("12.30"))
    }

    @Test(expected = NumberFormatException::class)
    fun parseRejectsText() {
        RuMoney("abc")
    }
}
