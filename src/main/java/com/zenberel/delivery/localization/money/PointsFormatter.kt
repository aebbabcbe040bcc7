package com.zenberel.delivery.localization.money

import ru.mibetec.base.resource.strings.StringResources

object PointsFormatter {
    fun format(points: Points, resources: StringResources): String = points.format(resources)
}
