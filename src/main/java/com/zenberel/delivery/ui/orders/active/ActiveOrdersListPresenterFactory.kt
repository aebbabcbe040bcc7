/*
 * Builds an ActiveOrdersListPresenter from the repositories, formatters, clock, time zone provider
 * and string resources passed in by the caller, and adds the authorization manager singleton as
 * the last argument. The factory is a FragmentParamsModule tied to ActiveOrdersListFragment.
 * createPresenter keeps nothing between calls, so each call returns a new presenter instance.
 */
package com.zenberel.delivery.ui.orders.active

import com.zenberel.delivery.model.AuthorizationManager
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import time.Clock
import timezone.TimeZoneProvider
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.formatter.distance.local.DistanceFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.version_history.VersionHistoryProvider
import ru.mibetec.model.order_list.OrderListItemsRepository
import ru.mibetec.model.vehicle.VehicleRepository
import di.FragmentParamsModule

class ActiveOrdersListPresenterFactory : FragmentParamsModule<ActiveOrdersListFragment>() {

    fun createPresenter(orderListItemsProvider: OrderListItemsRepository,
                        orderVersionHistoryProvider: VersionHistoryProvider,
                        appConfigProvider: AppConfigRepository,
                        vehicleProvider: VehicleRepository,
                        country: Country,
                        distanceFormatUtils : DistanceFormatter,
                        timeZoneProvider: TimeZoneProvider,
                        clock: Clock,
                        dateFormatter : DateFormatterApi,
                        currencyFormatUtils : CurrencyFormatUtils,
                        strings: StringResources,
                        apiTemplateFormatterContract: ApiTemplateFormatter): ActiveOrdersListPresenter {
        // The authorization manager is not a parameter here. It is taken from
        // AuthorizationManager.getInstance() when the presenter is built, so callers cannot pass a
        // different one.
        val authManager = AuthorizationManager.getInstance()
        // Arguments are passed by position, so their order must match the presenter's constructor,
        // with authManager last.
        return ActiveOrdersListPresenter(orderListItemsProvider, orderVersionHistoryProvider,
                                        appConfigProvider,
                                        vehicleProvider,
                                        country,
                                        distanceFormatUtils,
                                        timeZoneProvider,
                                        clock,
                                        dateFormatter,
                                        currencyFormatUtils,
                                        strings,
                                        apiTemplateFormatterContract, authManager)
    }
}
