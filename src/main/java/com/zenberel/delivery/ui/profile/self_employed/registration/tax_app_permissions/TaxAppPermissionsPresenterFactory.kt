/*
 * Builds the tax-app permissions presenter by handing the three dependencies it receives straight
 * to the constructor, with no extra logic or state.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions

import com.zenberel.delivery.model.AuthorizationManager
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources
import app.selfemployed.SelfEmployedSource

class TaxAppPermissionsPresenterFactory : FragmentParamsModule<TaxAppPermissionsFragment>() {
    fun createPresenter(
        selfEmployedProvider: SelfEmployedSource,
        strings: StringResources,
        manager: AuthorizationManager
    ): TaxAppPermissionsPresenter {
        // Named arguments keep each dependency bound to the matching constructor parameter.
        return TaxAppPermissionsPresenter(
            selfEmployedProvider = selfEmployedProvider,
            strings = strings,
            manager = manager
        )
    }
}
