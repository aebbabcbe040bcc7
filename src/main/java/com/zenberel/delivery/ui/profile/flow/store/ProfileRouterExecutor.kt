/*
 * Runs profile commands by passing each OpenLinkCmd to the inherited handleOpenLink navigation;
 * the when covers the sealed ProfileCmd.
 */
package com.zenberel.delivery.ui.profile.flow.store

import app.profile.initialpath.SettingsNavigator
import navigation.AppRouter
import ru.mibetec.base.model.country.Country

class ProfileRouterExecutor(country: Country, screenFactoryContract: SettingsNavigator, router: AppRouter) :
    ProfileExecutor(country, screenFactoryContract, router) {
    override suspend fun execute(cmd: ProfileStore.ProfileCmd) {
        when (cmd) {
            is ProfileStore.ProfileCmd.OpenLinkCmd -> {
                handleOpenLink(cmd)
            }
        }
    }
}
