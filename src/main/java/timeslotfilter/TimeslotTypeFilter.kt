package timeslotfilter

import com.zenberel.delivery.model.timeslots.local.Tag

/**
 * Notice above the timeslot list that names the active filter parts; each part can be removed alone.
 */
data class TimeslotTypeFilter(
    val text: String,
    val types: List<TimeslotType>
) {
    sealed class TimeslotType {
        abstract val text: String

        data class IntervalFilterItem(override val text: String) : TimeslotType()

        data class PointsFilterItem(override val text: String) : TimeslotType()

        data class TagFilterItem(val tag: Tag) : TimeslotType() {
            override val text: String get() = tag.name
        }
    }
}
