/*
 * The screen operations the filter presenter calls: closing, showing the date, tags, time range
 * and key points, framing the map on an area, and setting the apply button's title.
 */
package com.zenberel.delivery.ui.timeslots.filter

import com.zenberel.delivery.model.timeslots.local.GeoKeyPoint
import filter.CheckBoxFilter
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import ru.mibetec.base.model.location.VisibleArea

interface FilterView {
    fun close()
    fun showDate(date: LocalDate)
    fun showAllKeyPoints(keyPoints: List<GeoKeyPoint>)
    fun showTags(tags: List<CheckBoxFilter>)
    fun showTimeRangeText(text: String)
    fun showTimeRange(since: LocalTime, until: LocalTime)
    fun showArea(area: VisibleArea)
    fun showKeyPoints(visibleKeyPoints: List<GeoKeyPoint>)
    fun setApplyButtonTitle(title: String)
}
