/*
 * Parameter module for the form fragment that constructs its presenter from the injected
 * dependencies. createPresenter reorders its arguments for the presenter constructor: the currency
 * formatter first, then the date formatter, authorization manager, tax provider, strings, profile
 * settings and router.
 */
package com.zenberel.delivery.ui.profile.gst.form

import navigation.AppRouter
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import di.FragmentParamsModule
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.gst.report.GoodsAndServicesTaxProvider

class GoodsAndServicesTaxFormPresenterFactory : FragmentParamsModule<GoodsAndServicesTaxFormFragment>() {

    /**
     * The parameter order here differs from the presenter's constructor, so a new dependency must
     * be added in both lists at matching positions.
     */
    fun createPresenter(
        dateFormatterContact: DateFormatterApi,
        manager: AuthorizationManager,
        provider: GoodsAndServicesTaxProvider,
        strings: StringResources,
        currencyFormatUtils: CurrencyFormatUtils,
        ProfileSettingsProvider: ProfileSettingsProvider,
        router: AppRouter
    ) = GoodsAndServicesTaxFormPresenter(

        currencyFormatUtils,
        dateFormatterContact,
        manager,
        provider,
        strings,
        ProfileSettingsProvider,
        router

    )
}
