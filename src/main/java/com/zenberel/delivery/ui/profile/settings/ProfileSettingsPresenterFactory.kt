/*
 * Builds the profile settings presenter from injected dependencies and takes the courier from the
 * authorization manager at creation time.
 */
package com.zenberel.delivery.ui.profile.settings

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import di.FragmentParamsModule
import navigator.NavigatorSettings
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProviderContract

class ProfileSettingsPresenterFactory : FragmentParamsModule<ProfileSettingsFragment>() {

    fun createPresenter(
        appConfigProvider: AppConfigRepository,
        manager: AuthorizationManager,
        profileSettingsProvider: ProfileSettingsProvider,
        regionProviderContract: RegionProviderContract,
        strings: StringResources,
        navigatorProviderContract: NavigatorSettings
    ): ProfileSettingsPresenter {
        // The presenter accepts a null courier, but this path requires one: if getCourier()
        // returns null, the !! throws, so creation needs a logged-in courier.
        return ProfileSettingsPresenter(
            appConfigProvider,
            navigatorProviderContract,
            profileSettingsProvider,
            regionProviderContract,
            strings,
            manager.getCourier()!!
        )
    }
}
