/*
 * Builds the adapter item for one calendar week, holding seven CalendarDayItem entries that start
 * at the given date. For each date, the secondary constructor looks up the day in the timeslot
 * calendar. It turns qualifying booked slots, plus completed or paid cancelled contracts, into
 * events whose times are local times in the region's time zone. A day that has events shows them
 * sorted by start time. Otherwise the day gets an add prompt or an empty message, depending on its
 * free slot count and whether the date is before today.
 */
package si

import com.delivery.korea.R
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendar
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotDay
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import com.zenberel.delivery.ui.timeslots.calendar.views.EventView
import com.zenberel.delivery.ui.timeslots.format as formatPayment
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.isPositive
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.shared.contracts.ContractStatus
import org.joda.time.LocalDate

data class WeekItem(
    val weekStart: LocalDate,
    val days: List<CalendarDayItem>
) : AdapterItem() {
    /**
     * Start is stored unchanged as weekStart, and the days run from start through start plus six
     * days.
     */
    constructor(
        start: LocalDate,
        today: LocalDate,
        calendar: TimeSlotCalendar,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: StringResources,
        regionProviderContract: RegionProviderContract
    ) : this(
        start,
        buildList {
            for (dayOfWeek in 0..6) {
                val date = start.plusDays(dayOfWeek)
                // Dates missing from the calendar fall back to a TimeSlotDay built from the date
                // alone, so each of the seven days still yields an item.
                val calendarDay = calendar.days[date] ?: TimeSlotDay(date)
                // Booked slots that still have an active contract and none completed yet
                val events = calendarDay.bookedTimeSlots
                    .filter { slot ->
                        val contracts = calendarDay.contracts.filter {
                            it.timeSlotId == slot.id
                        }

                        // A slot whose contracts are [ACTIVE] is kept. A slot with [ACTIVE,
                        // COMPLETED] is dropped, and so is a slot with no matching contracts,
                        // because any() is false on an empty list.
                        contracts.all { it.status != ContractStatus.COMPLETED } &&
                            contracts.any { it.status == ContractStatus.ACTIVE }
                    }
                    .map {
                        // When the formatter returns null, the payment text becomes an empty
                        // string instead.
                        EventView.Event(
                            date,
                            it.startDateTime.toDateTime(regionProviderContract.getTimeZone()).toLocalTime(),
                            it.finishDateTime.toDateTime(regionProviderContract.getTimeZone()).toLocalTime(),
                            formatPayment(
                                TimeslotDetails.Payment.fromTimeSlot(it),
                                currencyFormatUtils, strings
                            ) ?: ""
                        )
                    }.plus(
                        calendarDay.contracts
                            .filter { summary ->
                                summary.status == ContractStatus.COMPLETED ||
                                    (
                                        summary.status == ContractStatus.CANCELED &&
                                            (
                                                summary.payment.isPositive() ||
                                                    summary.completedOrdersCount > 0
                                                )
                                        )
                            }
                            .map { contract ->
                                val payment =
                                    contract.payment
                                        .takeIf { it.isPositive() }

                                // Completed contracts become events, and so do cancelled ones that
                                // were paid or completed at least one order. A payment that fails
                                // isPositive() gets empty amount text.
                                EventView.Event(
                                    date,
                                    contract.since.toDateTime(regionProviderContract.getTimeZone()).toLocalTime(),
                                    contract.until.toDateTime(regionProviderContract.getTimeZone()).toLocalTime(),
                                    payment?.let {
                                        formatPayment(
                                            TimeslotDetails.Payment.FinalAmount(it),
                                            currencyFormatUtils, strings
                                        )
                                    } ?: ""
                                )
                            }
                    )

                add(
                    when {
                        // Events win over every other case, even on past dates or when free slots
                        // remain.
                        events.isNotEmpty() -> CalendarDayItem.DayWithScheduledEvents(
                            date,
                            events.sortedBy { it.start }
                        )
                        // Today does not count as past. So today with two free slots gets the add
                        // prompt, while a past day with free slots falls through to the past-day
                        // message.
                        calendarDay.availableTimeSlotsCount > 0 && !date.isBefore(today) -> {
                            CalendarDayItem.DayWithPossibleEvents(
                                date,
                                strings.getString(R.string.timeslots_calendar_add_timeslot)
                            )
                        }
                        // This case covers today or a later date with no free slots and no events.
                        !date.isBefore(today) -> {
                            CalendarDayItem.DayWithoutEvents(
                                date,
                                strings.getString(R.string.timeslots_calendar_no_available_timeslots)
                            )
                        }
                        else -> {
                            // Only past dates without events reach this branch.
                            CalendarDayItem.DayWithoutEvents(
                                date,
                                strings.getString(R.string.timeslots_calendar_no_past_timeslots)
                            )
                        }
                    }
                )
            }
        }
    )

    /**
     * The week_view_item resource id serves as this item's adapter view type.
     */
    override fun getViewType(): Int =
        R.id.week_view_item
}
