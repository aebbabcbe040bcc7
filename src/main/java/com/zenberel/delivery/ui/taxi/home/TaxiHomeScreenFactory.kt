/*
 * Lists every destination the taxi home presenter can open, so the presenter can request screens
 * without knowing their concrete navigation types.
 */
package com.zenberel.delivery.ui.taxi.home

import navigation.AppScreen

interface TaxiHomeScreenFactory {
    fun createHelpScreen(): AppScreen
    fun createOrderScreen(id: String): AppScreen
    fun createOrderBatchScreen(id: Long): AppScreen
    fun createTaxiTabsScreen(): AppScreen
    fun createMessagesScreen(): AppScreen
    fun createProfileScreen(): AppScreen
    fun createAutoAssignScreen(): AppScreen
}
