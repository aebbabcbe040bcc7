/*
 * Formats a distance in meters as kilometers, with at most two decimals, no grouping and the
 * default locale's number format. Both overloads pass their own unit-name lookup into one shared
 * builder.
 */
package ru.mibetec.base.formatter.distance.local

import android.content.Context
import com.delivery.korea.R.string as AlertStrings
import ru.mibetec.base.resource.strings.StringResources
import java.text.DecimalFormat

class DistanceFormatUtilsKilometers : DistanceFormatter() {

    private val decimalFormat: DecimalFormat = DecimalFormat().apply {
        isGroupingUsed = false
        minimumFractionDigits = 0
        maximumFractionDigits = 2
    }

    /**
     * With shortening on, 99 m gives "<100" plus the meter unit. 1234 m gives "1.23" plus the
     * kilometer unit, and 100 m gives "0.1".
     */
    private fun formatDistance(
            unitName: (Int) -> String,
            distanceM: Int,
            shortenSmallValues: Boolean
    ) = if (shortenSmallValues && distanceM < 100) {
        "<100 ${unitName(AlertStrings.unitMeters)}"
    } else {
        "${decimalFormat.format((distanceM / 1000.0f).toDouble())} ${unitName(AlertStrings.unitKilometers)}"
    }

    override fun metersToString(context: Context, distanceM: Int, shortenSmallValues: Boolean): String {
        return formatDistance({ context.getString(it) }, distanceM, shortenSmallValues)
    }

    override fun metersToString(strings: StringResources, distanceM: Int, shortenSmallValues: Boolean): String {
        return formatDistance({ strings.getString(it) }, distanceM, shortenSmallValues)
    }
}
