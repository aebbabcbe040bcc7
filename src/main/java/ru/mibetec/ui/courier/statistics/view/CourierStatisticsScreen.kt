/*
 * Supplies the navigation flow with the courier statistics fragment from its own factory method,
 * not the given FragmentFactory.
 */
package ru.mibetec.ui.courier.statistics.view

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

/**
 * Экран модуля курьерской статистики.
 */
class CourierStatisticsScreen : FlowConfig {
    override fun createFragment(factory: FragmentFactory): CourierStatisticsFragment =
        CourierStatisticsFragment.newInstance()
}
