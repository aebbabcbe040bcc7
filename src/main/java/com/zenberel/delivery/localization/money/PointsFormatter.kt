package com.zenberel.delivery.localization.money

import ru.mibetec.base.resource.strings.StringResources

/**
 * Formats points as [Points.format] does: the signed amount followed by the points label.
 */
object PointsFormatter {
    @JvmStatic
    fun format(points: Points, strings: StringResources): String = points.format(strings)
}
