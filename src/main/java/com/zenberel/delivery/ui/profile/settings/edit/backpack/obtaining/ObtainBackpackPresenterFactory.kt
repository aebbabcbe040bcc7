package com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining

import com.zenberel.delivery.model.AuthorizationManager
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources

class ObtainBackpackPresenterFactory : FragmentParamsModule<ObtainBackpackFragment>() {
    /**
     * The fragment must have been built through get, because the URL comes from its arguments.
     */
    fun createPresenter(
        manager: AuthorizationManager,
        view: ObtainBackpackFragment,
        strings: StringResources
    ) = ObtainBackpackPresenter(manager, view.publicOfferUrl, strings)
}
