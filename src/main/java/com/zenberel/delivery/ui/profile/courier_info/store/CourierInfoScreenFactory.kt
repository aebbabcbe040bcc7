package com.zenberel.delivery.ui.profile.courier_info.store

import navigation.Screen2

/**
 * Supplies the navigation targets for the profile screen. Only the web screen takes an argument,
 * the URL to open.
 */
interface CourierInfoScreenFactory {

    fun openIdQuarantineScreen(): Screen2

    fun openPromoScreen(): Screen2

    fun openSelfieScreen(): Screen2

    fun openWalletScreen(): Screen2

    fun openStatisticsScreen(): Screen2

    fun openSettingsScreen(): Screen2

    fun openAutostartScreen(): Screen2

    fun openTaxesScreen(): Screen2

    fun openInviteScreen(): Screen2

    fun openSupportScreen(): Screen2

    fun openWebScreen(url: String): Screen2
}
