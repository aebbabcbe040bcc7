/*
 * Maps a server line to CourierStatistics.Line, matching the icon to a DetailIcon enum name
 * without regard to case and leaving it null when none matches. A null title or amount throws
 * here.
 */
package app.courier.statistics

import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.model.courier.statistics.local.CourierStatistics

fun EarningsItemDto.toStatisticsItem(): CourierStatistics.Line {
    return CourierStatistics.Line(
        icon = DetailIcon.values().firstOrNull {
            it.name.equals(iconName, ignoreCase = true)
        },
        title = ApiTemplate(this.title!!),
        amount = ApiTemplate(this.amount!!),
    )
}
