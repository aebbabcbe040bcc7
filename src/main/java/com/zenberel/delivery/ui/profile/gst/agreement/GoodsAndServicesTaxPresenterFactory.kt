/*
 * Builds the agreement fragment's presenter from injected dependencies. Its parameter order
 * differs from the constructor's, which takes manager, settings provider, then router.
 */
package com.zenberel.delivery.ui.profile.gst.agreement

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import di.FragmentParamsModule
import navigation.AppRouter

class GoodsAndServicesTaxPresenterFactory :
    FragmentParamsModule<GoodsAndServicesTaxAgreementFragment>() {

    fun providePresenter(
        manager: AuthorizationManager,
        router: AppRouter,
        profileSettingsProvider: ProfileSettingsProvider,
    ): GoodsAndServicesTaxPresenter {
        return GoodsAndServicesTaxPresenter(
            manager,
            profileSettingsProvider,
            router,
        )
    }
}
