/*
 * Builds a TaxAppRegistrationPresenter from the three dependencies it receives, as a
 * FragmentParamsModule typed to TaxAppRegistrationFragment.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration

import app.selfemployed.SelfEmployedSource

import com.zenberel.delivery.model.AuthorizationManager

import ru.mibetec.base.resource.strings.StringResources
import di.FragmentParamsModule

class TaxAppRegistrationPresenterFactory : FragmentParamsModule<TaxAppRegistrationFragment>() {
    fun createPresenter(selfEmployedProvider: SelfEmployedSource,
                        strings: StringResources,
                        manager: AuthorizationManager
    ): TaxAppRegistrationPresenter {
        // Named arguments keep each dependency in the right slot, and no state of its own is
        // added.
        return TaxAppRegistrationPresenter(selfEmployedProvider = selfEmployedProvider,
                                           strings = strings,
                                           manager = manager
        )
    }
}
