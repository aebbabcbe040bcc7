package com.zenberel.delivery.ui.taxi.home

import navigation.Screen2

/**
 * Navigation targets for the taxi home presenter. Order ids are strings, while batch ids are
 * longs.
 */
interface TaxiHomeScreenFactory {
    fun createHelpScreen(): Screen2
    fun createOrderScreen(id: String): Screen2
    fun createOrderBatchScreen(id: Long): Screen2
    fun createTaxiTabsScreen(): Screen2
    fun createMessagesScreen(): Screen2
    fun createProfileScreen(): Screen2
    fun createAutoAssignScreen(): Screen2
}
