package com.zenberel.delivery.localization.money

import android.content.res.Resources
import com.delivery.korea.R

/**
 * [Points.format] for callers that hold Resources instead of StringResources: the signed amount
 * followed by the points label.
 */
object PointsFormatter {
    @JvmStatic
    fun format(points: Points, resources: Resources): String =
        (if (points.isNegative()) "-" else "") + points.valueString + " " + resources.getString(R.string.points)
}
