/*
 * Builds OrderPopupHandler instances and the popup notifier from the app's shared services. Each
 * handler gets a new OrderPopupWindowView as its window manager, so callers never supply one.
 */
package com.zenberel.delivery.ui.order_popup

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import time.Clock
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.order_popup.OrderPopupSource
import colors.ColorResolver
import ru.mibetec.base.formatter.distance.local.DistanceFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.translations.Translations
import ru.mibetec.model.appconfig.AppConfigRepository
import currency.CurrencyFormatProvider as OrderPopupSettings
import app.devicestate.DeviceStateSource

class OrderPopupHandlerFactory {
    /**
     * Arguments are forwarded in constructor order, with a new OrderPopupWindowView placed as the
     * window manager. translationsProviderContract becomes the handler's translations.
     */
    fun createOrderPopupHandler(
        appConfigProvider: AppConfigRepository,
        currencyFormatProvider: OrderPopupSettings,
        distanceFormatUtils: DistanceFormatter,
        deviceStateLogProviderContract: DeviceStateSource,
        orderPopupProvider: OrderPopupSource,
        country: Country,
        systemNotificationsManager: OrderPopupNotifierContract,
        translationsProviderContract: Translations,
        clock: Clock,
        apiTemplateFormatter: ApiTemplateFormatter,
        manager: AuthorizationManager,
        colors: ColorResolver
    ): OrderPopupHandler =
        OrderPopupHandler(
            appConfigProvider,
            currencyFormatProvider,
            distanceFormatUtils,
            deviceStateLogProviderContract,
            orderPopupProvider,
            country,
            systemNotificationsManager,
            OrderPopupWindowView(),
            translationsProviderContract,
            clock,
            apiTemplateFormatter,
            manager,
            colors
        )

    /**
     * Returns an OrderPopupNotifier typed as OrderPopupNotifierContract, the type
     * createOrderPopupHandler expects for systemNotificationsManager, so its result can be passed
     * straight in.
     */
    fun createDeviceStateLogProvider(
        appConfigProvider: AppConfigRepository,
        clock: Clock
    ): OrderPopupNotifierContract =
        OrderPopupNotifier(appConfigProvider, clock)
}
