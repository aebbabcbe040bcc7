/*
 * Builds the promo code screen's dependencies: a clipboard writer bound to the fragment's context,
 * and a PromoCodePresenter that receives the promo provider, config repository, clipboard sink,
 * strings and authorization manager as given.
 */
package com.zenberel.delivery.ui.profile.promo_code

import clipboard.ClipboardSink
import clipboard.ClipboardWriter
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.promo.PromoProvider
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository

class PromoCodePresenterFactory : FragmentParamsModule<PromoCodeFragment>() {
    /**
     * requireContext throws if the fragment is not attached to a context when this is called.
     */
    fun createClipboardProvider(fragment: PromoCodeFragment): ClipboardSink =
        ClipboardWriter(fragment.requireContext())

    fun createPresenter(
        promoCodeProvider: PromoProvider,
        appConfigProvider: AppConfigRepository,
        clipboardProvider: ClipboardSink,
        strings: StringResources,
        manager: AuthorizationManager,
    ) = PromoCodePresenter(
        promoCodeProvider,
        appConfigProvider,
        clipboardProvider,
        strings = strings,
        manager = manager
    )
}
