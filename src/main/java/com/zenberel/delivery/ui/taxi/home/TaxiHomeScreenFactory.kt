package com.zenberel.delivery.ui.taxi.home

import com.github.terrakok.cicerone.Screen

/**
 * Navigation targets for the taxi home presenter. Order ids are strings, while batch ids are
 * longs.
 */
interface TaxiHomeScreenFactory {
    fun createHelpScreen(): Screen
    fun createOrderScreen(id: String): Screen
    fun createOrderBatchScreen(id: Long): Screen
    fun createTaxiTabsScreen(): Screen
    fun createMessagesScreen(): Screen
    fun createProfileScreen(): Screen
    fun createAutoAssignScreen(): Screen
}
