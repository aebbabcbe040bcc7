/*
 * Declares how the courier-info store obtains navigation destinations: each method builds an
 * AppScreen, and only the web screen takes an argument, the URL to show.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import navigation.AppScreen

interface CourierInfoScreenFactory {

    fun openIdQuarantineScreen(): AppScreen

    fun openPromoScreen(): AppScreen

    fun openSelfieScreen(): AppScreen

    fun openWalletScreen(): AppScreen

    fun openStatisticsScreen(): AppScreen

    fun openSettingsScreen(): AppScreen

    fun openAutostartScreen(): AppScreen

    fun openTaxesScreen(): AppScreen

    fun openInviteScreen(): AppScreen

    fun openSupportScreen(): AppScreen

    fun openWebScreen(url: String): AppScreen
}
