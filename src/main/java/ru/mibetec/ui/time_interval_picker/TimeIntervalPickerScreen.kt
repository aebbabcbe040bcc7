package ru.mibetec.ui.time_interval_picker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig
import java.util.Date

/** Opens the interval picker on [startDate]–[endDate]; [callback] gets the chosen interval. */
class TimeIntervalPickerScreen(
    private val startDate: Date?,
    private val endDate: Date?,
    private val callback: (Date, Date) -> Unit
) : FlowConfig {

    override fun createFragment(factory: FragmentFactory): Fragment =
        DateTimeIntervalPickerFragment.newInstance(startDate, endDate, callback)
}
