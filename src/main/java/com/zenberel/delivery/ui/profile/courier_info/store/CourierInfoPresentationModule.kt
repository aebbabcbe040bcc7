/*
 * Builds the courier info store for a fragment by wiring the reducer object, a command executor, a
 * view-state mapper and the default runtime. All dependencies arrive as createStore parameters and
 * are split among the executor, the mapper and the store itself. Construction happens inside a
 * lambda given to StoreCache.getOrCreate under the fragment's uniqueId.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import com.talledor.base.tea.Store
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.holiday.HolidayProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoFragment
import autostart.AutostartProvider
import app.selfemployed.SelfEmployedSource
import navigation.AppRouter
import com.talledor.base.tea.StoreCache
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider
import di.FragmentParamsModule
import currency.CurrencyFormatProvider as OrderPopupSettings
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter

/**
 * The fragment argument of createStore is used only for its uniqueId, which serves as the cache
 * key.
 */
class CourierInfoPresentationModule : FragmentParamsModule<CourierInfoFragment>() {

    /**
     * authorizationManager, courierProvider, autostartProvider and listOfNotifications go to both
     * the executor and the store. appConfigProvider, countryProvider and holidayProvider go only
     * to the store. strings goes to the executor and the mapper. Of the currency provider, only
     * its currencyFormatUtils is used.
     */
    fun createStore(
        fragment: CourierInfoFragment,
        authorizationManager: AuthorizationManager,
        courierProvider: CourierRepository,
        courierStatisticsProvider: CourierStatisticsProvider,
        appConfigProvider: AppConfigRepository,
        selfEmployedProvider: SelfEmployedSource,
        countryProvider: CountryProvider,
        autostartProvider: AutostartProvider,
        currencyFormatProvider: OrderPopupSettings,
        apiTemplateFormatter: ApiTemplateFormatter,
        listOfNotifications: NotificationsList,
        holidayProvider: HolidayProvider,
        courierInfoScreenFactory: CourierInfoScreenFactory,
        router: AppRouter,
        strings: StringResources
    ): CourierInfoStore {
        // The executor and the mapper are created only when the cache runs this lambda.
        return StoreCache.getOrCreate(fragment.uniqueId) {
            // After the named reducer, executor, stateMapper and runtime arguments, the last seven
            // are passed by position. Kotlin accepts this only when the named arguments sit in
            // their own positions, so reordering either group must match CourierInfoStore's
            // constructor.
            CourierInfoStore(
                reducer = CourierInfoMessageReducer,
                executor = CourierInfoCommandExecutor(
                    authorizationManager,
                    courierProvider,
                    courierStatisticsProvider,
                    selfEmployedProvider,
                    listOfNotifications,
                    autostartProvider,
                    courierInfoScreenFactory,
                    router,
                    strings
                ),
                stateMapper = CourierInfoViewStateMapper(
                    currencyFormatProvider.currencyFormatUtils,
                    apiTemplateFormatter,
                    strings
                ),
                runtime = Store.Runtime.DefaultRuntime,
                authorizationManager, courierProvider, appConfigProvider, countryProvider,
                autostartProvider, listOfNotifications, holidayProvider
            )
        }
    }
}
