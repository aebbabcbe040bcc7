package ru.mibetec.base.formatter.distance.local

import android.content.Context
import ru.mibetec.base.resource.strings.StringResources

/**
 * The StringResources overload exists for callers without a Context. Only that overload defaults
 * shortenSmallValues to true; the Context overload must always be given it.
 */
abstract class DistanceFormatter {
    /**
     * The method formats an input distance in meters into a user-readable string.
     *
     * @param distanceM Distance in meters.
     * @param shortenSmallValues If true, all values less than 100 will be shortened to "<100" followed by the meters unit.
     *
     * @return Formatted user-readable distance string.
     */
    abstract fun metersToString(context: Context, distanceM: Int, shortenSmallValues: Boolean): String

    /**
     * The method formats an input distance in meters into a user-readable string.
     * Use it when you have StringResources instead of Context.
     *
     * @param distanceM Distance in meters.
     * @param shortenSmallValues If true, all values less than 100 will be shortened to "<100" followed by the meters unit.
     *
     * @return Formatted user-readable distance string.
     */
    abstract fun metersToString(strings: StringResources, distanceM: Int, shortenSmallValues: Boolean = true): String
}
