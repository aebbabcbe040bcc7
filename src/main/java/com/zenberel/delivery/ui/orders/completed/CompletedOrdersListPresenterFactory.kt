/*
 * Builds a CompletedOrdersListPresenter for the completed-orders fragment. It is a
 * FragmentParamsModule for CompletedOrdersListFragment, and create only forwards the dependencies
 * it receives to the presenter constructor.
 */
package com.zenberel.delivery.ui.orders.completed

import time.Clock
import com.zenberel.delivery.model.AuthorizationManager
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.formatter.distance.local.DistanceFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_list.OrderListItemsRepository
import di.FragmentParamsModule

class CompletedOrdersListPresenterFactory : FragmentParamsModule<CompletedOrdersListFragment>() {

    fun create(
            orderListItemsProvider: OrderListItemsRepository, orderProvider: OrderRepository,
            appConfigProvider: AppConfigRepository, country: Country, apiTemplateFormatter: ApiTemplateFormatter,
            currencyFormatUtils: CurrencyFormatUtils, distanceFormatUtils: DistanceFormatter,
            dateFormatter: DateFormatterApi, clock: Clock, strings: StringResources, manager: AuthorizationManager
    ): CompletedOrdersListPresenter {
        // The arguments are positional, so they must follow the constructor's order:
        // apiTemplateFormatter comes after distanceFormatUtils, and dateFormatter fills
        // dateFormatterContract. manager goes last, and the presenter uses it only to derive its
        // working status.
        return CompletedOrdersListPresenter(
                orderListItemsProvider,
                appConfigProvider,
                country,
                currencyFormatUtils,
                distanceFormatUtils,
                apiTemplateFormatter,
                dateFormatter,
                clock,
                strings,
                manager
        )
    }
}
