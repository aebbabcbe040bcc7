/*
 * Builds the presenter for the top-up parameters screen. It takes the courier from the
 * authorization manager and hands it to the presenter together with the app config, currency
 * formatting, profile settings and string resources it is given.
 */
package com.zenberel.delivery.ui.top_up.parameters

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import di.FragmentParamsModule

/**
 * Factory for [TopUpParametersPresenter].
 */
class TopUpParametersPresenterFactory :
    FragmentParamsModule<TopUpParametersFragment>() {
    /**
     * Reads the courier from the manager and passes the five dependencies through to the presenter
     * constructor in its own argument order.
     */
    fun createPresenter(
        appConfigProvider: AppConfigRepository,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: StringResources,
        manager: AuthorizationManager,
        profileSettingsProvider: ProfileSettingsProvider
    ): TopUpParametersPresenter {
        // The non-null assertion throws if no courier is set, so this may only be called once the
        // courier is available.
        val courier = manager.courier!!

        return TopUpParametersPresenter(
            appConfigProvider,
            courier,
            currencyFormatUtils,
            profileSettingsProvider,
            strings
        )
    }
}
