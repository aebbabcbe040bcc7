/*
 * Checks DistanceFormatUtilsKilometers.metersToString, which writes a count of meters as
 * kilometres. Its boolean argument turns on the short "<100 m" form for distances under 100 m;
 * otherwise even small distances are shown in km.
 */
package ru.mibetec.base.formatter.distance.local

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DistanceFormatUtilsKilometersTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val formatter = DistanceFormatUtilsKilometers()

    @Test
    fun smallDistancesAreShortenedOnlyWhenAsked() {
        // 99 m is shortened and 100 m is already "0.1 km"; with the flag off, 50 m shows as "0.05
        // km".
        assertEquals("<100 m", formatter.metersToString(context, 99, true))
        assertEquals("0.1 km", formatter.metersToString(context, 100, true))
        assertEquals("0.05 km", formatter.metersToString(context, 50, false))
    }

    @Test
    fun kilometresDropTrailingZerosAndGrouping() {
        // Trailing zeros are dropped (2000 m gives "2 km"), and 12,345,670 m prints with no
        // grouping separators and a dot as the decimal mark.
        assertEquals("2 km", formatter.metersToString(context, 2000, false))
        assertEquals("1.5 km", formatter.metersToString(context, 1500, false))
        assertEquals("12345.67 km", formatter.metersToString(context, 12345670, false))
    }
}
