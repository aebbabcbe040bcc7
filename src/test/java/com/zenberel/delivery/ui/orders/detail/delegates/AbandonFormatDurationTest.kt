/*
 * Checks formatDuration, which turns minutes into text, using a StringResources stub that prints
 * the count and a name for the plural resource chosen. Hours and minutes each appear only when
 * non-zero, except that zero minutes alone still prints.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import com.delivery.korea.R
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.mibetec.base.resource.strings.StringResources

class AbandonFormatDurationTest {

    // Plural forms are named by the resource picked, so the test sees which form was chosen.
    private val strings = object : StringResources {
        private fun name(id: Int) = when (id) {
            R.string.hours_1 -> "hour"
            R.string.hours_2_4 -> "hours2"
            R.string.hours_5_0 -> "hours5"
            R.string.minutes_1 -> "minute"
            R.string.minutes_2_4 -> "minutes2"
            R.string.minutes_5_0 -> "minutes5"
            else -> "?"
        }

        override fun getString(id: Int) = name(id)
        override fun formatString(id: Int, vararg args: Any?) = name(id)
        override fun getPlural(count: Int, res1: Int, res24: Int, res50: Int): String {
            // Picks the form from the last two digits: 11 to 14 take the 5-0 form, otherwise a
            // last digit of 1 takes the single form and 2 to 4 the 2-4 form. For example 21 ends
            // in 1 and is not 11, so it takes res1, while 12 falls in 11 to 14 and takes res50.
            val n = count % 100
            val res = when {
                n in 11..14 -> res50
                n % 10 == 1 -> res1
                n % 10 in 2..4 -> res24
                else -> res50
            }
            return "$count ${name(res)}"
        }
        override fun formatCount(count: Int, res1: Int, res24: Int, res50: Int) = getPlural(count, res1, res24, res50)
        override fun formatWithPairs(id: Int, vararg args: Pair<String, CharSequence>) = name(id)
        override fun formatWithMap(id: Int, namedArguments: Map<String, CharSequence>) = name(id)
        override fun translate(translationName: String): String? = null
        override fun getStringOrDefault(key: String, fallback: Int) = name(fallback)
    }

    @Test
    fun hoursAndMinutesArePrintedOnlyWhenNonZero() {
        // 125 minutes is 2 hours and 5 minutes: 2 takes the 2-4 form and 5 the 5-0 form.
        assertEquals("2 hours2 5 minutes5", formatDuration(strings, 125))
        assertEquals("1 hour", formatDuration(strings, 60))
        assertEquals("21 minute", formatDuration(strings, 21))
        assertEquals("0 minutes5", formatDuration(strings, 0))
    }
}
