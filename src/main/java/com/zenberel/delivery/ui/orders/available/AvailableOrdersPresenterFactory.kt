/*
 * Builds AvailableOrdersPresenter for the fragment. It passes the config, repository, strings and
 * clock through unchanged and takes the courier wrapper from the authorization manager.
 */
package com.zenberel.delivery.ui.orders.available

import com.zenberel.delivery.model.AuthorizationManager
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order_list.OrderListItemsRepository as OrderListItemsProvider
import time.Clock

class AvailableOrdersPresenterFactory : FragmentParamsModule<AvailableOrdersFragment>() {

    fun create(
        appConfigProvider: AppConfigRepository,
        orderListItemsProvider: OrderListItemsProvider,
        strings: StringResources,
        manager: AuthorizationManager,
        clock: Clock
    ): AvailableOrdersPresenter {
        // manager.courier is read once here, so the presenter keeps that wrapper for its whole
        // lifetime.
        return AvailableOrdersPresenter(
            appConfigProvider,
            orderListItemsProvider,
            strings,
            manager.courier,
            clock,
        )
    }
}
