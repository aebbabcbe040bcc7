/*
 * Implements the picker view for Moxy by turning each call into a command object kept in
 * viewCommands, then calling the same method on every attached view. All seven methods follow the
 * same steps: build the command, queue it with beforeApply, stop if no view is attached, forward
 * the call, then call afterApply. Every command uses AddToEndSingleStrategy, so a new call of one
 * kind drops the queued command of that kind and goes to the end of the queue. For example, after
 * showDates, scrollDateTo, showDates, a view attached later gets scrollDateTo first and then the
 * newer showDates.
 */
package ru.mibetec.ui.time_interval_picker

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Moxy view state: each call is recorded as a command and then forwarded to the attached views.
 * Written in Kotlin because the view takes lists of Kotlin pairs.
 */
class DateTimeIntervalPickerViewState : MvpViewState<DateTimeIntervalPickerView>(), DateTimeIntervalPickerView {

    /**
     * The command is queued before forwarding, so a view that attaches later still receives the
     * dates even when no view is attached now.
     */
    override fun showDates(dates: List<Pair<LocalDate, CharSequence>>) {
        val command = ShowDatesCommand(dates)
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued for replay on attach, and afterApply is
        // skipped.
        if (hasNotView()) {
            return
        }

        // Several views can be attached at once, and each one receives the call.
        for (view in views) {
            view.showDates(dates)
        }

        // This runs only after the command has reached the attached views, because the early
        // return above skips it.
        viewCommands.afterApply(command)
    }

    override fun scrollDateTo(position: Int, smooth: Boolean) {
        val command = ScrollDateToCommand(position, smooth)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.scrollDateTo(position, smooth)
        }

        viewCommands.afterApply(command)
    }

    override fun showStartTimes(times: List<Pair<LocalDateTime, CharSequence>>) {
        val command = ShowStartTimesCommand(times)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showStartTimes(times)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The position is recorded as given, with no range check against the start-time list.
     */
    override fun scrollStartTimeTo(position: Int, smooth: Boolean) {
        val command = ScrollStartTimeToCommand(position, smooth)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.scrollStartTimeTo(position, smooth)
        }

        viewCommands.afterApply(command)
    }

    override fun showEndTimes(times: List<Pair<LocalDateTime, CharSequence>>) {
        val command = ShowEndTimesCommand(times)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEndTimes(times)
        }

        viewCommands.afterApply(command)
    }

    override fun scrollEndTimeTo(position: Int, smooth: Boolean) {
        val command = ScrollEndTimeToCommand(position, smooth)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.scrollEndTimeTo(position, smooth)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Unlike the list methods, the title has no paired scroll command, and only the latest title
     * stays queued.
     */
    override fun setButtonTitle(title: CharSequence) {
        val command = SetButtonTitleCommand(title)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setButtonTitle(title)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the list for replay. apply calls the real view directly, so a replay does not go back
     * through this view state and is not queued again.
     */
    inner class ShowDatesCommand(val dates: List<Pair<LocalDate, CharSequence>>) :
        ViewCommand<DateTimeIntervalPickerView>("showDates", AddToEndSingleStrategy::class.java) {

        override fun apply(view: DateTimeIntervalPickerView) {
            view.showDates(dates)
        }
    }

    /**
     * Keeps smooth together with the position, so a replay animates again if the original call
     * did.
     */
    inner class ScrollDateToCommand(val position: Int, val smooth: Boolean) :
        ViewCommand<DateTimeIntervalPickerView>("scrollDateTo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: DateTimeIntervalPickerView) {
            view.scrollDateTo(position, smooth)
        }
    }

    inner class ShowStartTimesCommand(val times: List<Pair<LocalDateTime, CharSequence>>) :
        ViewCommand<DateTimeIntervalPickerView>("showStartTimes", AddToEndSingleStrategy::class.java) {

        override fun apply(view: DateTimeIntervalPickerView) {
            view.showStartTimes(times)
        }
    }

    inner class ScrollStartTimeToCommand(val position: Int, val smooth: Boolean) :
        ViewCommand<DateTimeIntervalPickerView>("scrollStartTimeTo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: DateTimeIntervalPickerView) {
            view.scrollStartTimeTo(position, smooth)
        }
    }

    inner class ShowEndTimesCommand(val times: List<Pair<LocalDateTime, CharSequence>>) :
        ViewCommand<DateTimeIntervalPickerView>("showEndTimes", AddToEndSingleStrategy::class.java) {

        override fun apply(view: DateTimeIntervalPickerView) {
            view.showEndTimes(times)
        }
    }

    inner class ScrollEndTimeToCommand(val position: Int, val smooth: Boolean) :
        ViewCommand<DateTimeIntervalPickerView>("scrollEndTimeTo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: DateTimeIntervalPickerView) {
            view.scrollEndTimeTo(position, smooth)
        }
    }

    /**
     * Like the other commands, this is an inner class, so each instance holds a reference to this
     * view state.
     */
    inner class SetButtonTitleCommand(val title: CharSequence) :
        ViewCommand<DateTimeIntervalPickerView>("setButtonTitle", AddToEndSingleStrategy::class.java) {

        override fun apply(view: DateTimeIntervalPickerView) {
            view.setButtonTitle(title)
        }
    }
}
