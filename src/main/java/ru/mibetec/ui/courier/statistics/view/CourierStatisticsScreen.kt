package ru.mibetec.ui.courier.statistics.view

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Экран модуля курьерской статистики.
 */
class CourierStatisticsScreen : FragmentScreen {
    /**
     * Builds a new fragment on every call; the passed factory is never used.
     */
    override fun createFragment(factory: FragmentFactory): CourierStatisticsFragment =
        CourierStatisticsFragment.newInstance()
}
