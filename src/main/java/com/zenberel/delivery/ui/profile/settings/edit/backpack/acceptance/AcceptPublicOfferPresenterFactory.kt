/*
 * Builds the presenter from the fragment's arguments. It reads the offer URL out of the fragment
 * and passes it as a plain constructor value, together with the strings and the settings provider.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources

class AcceptPublicOfferPresenterFactory : FragmentParamsModule<AcceptPublicOfferFragment>() {
    fun createPresenter(
        fragment: AcceptPublicOfferFragment,
        strings: StringResources,
        profileSettingsProvider: ProfileSettingsProvider
    ) = AcceptPublicOfferPresenter(profileSettingsProvider, fragment.publicOfferUrl, strings)
}
