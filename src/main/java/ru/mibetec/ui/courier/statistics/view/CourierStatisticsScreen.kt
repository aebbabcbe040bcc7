package ru.mibetec.ui.courier.statistics.view

import androidx.fragment.app.FragmentFactory
import j5.d_2

/**
 * Экран модуля курьерской статистики.
 */
class CourierStatisticsScreen : d_2 {
    /**
     * Builds a new fragment on every call; the passed factory is never used.
     */
    override fun a(factory: FragmentFactory): CourierStatisticsFragment =
        CourierStatisticsFragment.newInstance()
}
