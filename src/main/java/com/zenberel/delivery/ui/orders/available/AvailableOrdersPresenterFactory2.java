/*
 * Supplies AvailableOrdersPresenter instances as a Dagger Factory. A module and five Providers are
 * stored at construction. Each get() resolves the Providers and passes their values through
 * provideInstance to the module's create method. checkNotNullFromProvides turns a null result from
 * that method into a NullPointerException, so get() never returns null.
 */
package com.zenberel.delivery.ui.orders.available;

import com.zenberel.delivery.model.AuthorizationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import time.Clock;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.order_list.OrderListItemsRepository;
import javax.inject.Provider;

public final class AvailableOrdersPresenterFactory2 implements Factory<AvailableOrdersPresenter> {
    private final AvailableOrdersPresenterFactory module;
    private final Provider<AppConfigRepository> appConfigProvider;
    private final Provider<OrderListItemsRepository> orderListProvider;
    private final Provider<StringResources> stringsProvider;
    /**
     * modelProvider supplies the AuthorizationManager and resourceProvider the Clock; arguments
     * are paired by type, not by name.
     */
    private final Provider<AuthorizationManager> modelProvider;
    private final Provider<Clock> resourceProvider;

    public AvailableOrdersPresenterFactory2(AvailableOrdersPresenterFactory module, Provider<AppConfigRepository> appConfigProvider, Provider<OrderListItemsRepository> orderListProvider, Provider<StringResources> stringsProvider, Provider<AuthorizationManager> modelProvider, Provider<Clock> resourceProvider) {
        this.module = module;
        this.appConfigProvider = appConfigProvider;
        this.orderListProvider = orderListProvider;
        this.stringsProvider = stringsProvider;
        this.modelProvider = modelProvider;
        this.resourceProvider = resourceProvider;
    }

    /**
     * The module's own create method builds the presenter, not the static create below; values go
     * in the order app config, order list, strings, authorization manager, clock.
     */
    public static AvailableOrdersPresenter provideInstance(AvailableOrdersPresenterFactory module, AppConfigRepository appConfigProvider, OrderListItemsRepository orderListProvider, StringResources stringsProvider, AuthorizationManager modelProvider, Clock resourceProvider) {
        return Preconditions.checkNotNullFromProvides(module.create(appConfigProvider, orderListProvider, stringsProvider, modelProvider, resourceProvider));
    }

    public static AvailableOrdersPresenterFactory2 create(AvailableOrdersPresenterFactory module, Provider<AppConfigRepository> appConfigProvider, Provider<OrderListItemsRepository> orderListProvider, Provider<StringResources> stringsProvider, Provider<AuthorizationManager> modelProvider, Provider<Clock> resourceProvider) {
        return new AvailableOrdersPresenterFactory2(module, appConfigProvider, orderListProvider, stringsProvider, modelProvider, resourceProvider);
    }

    @Override
    public AvailableOrdersPresenter get() {
        // Calls each Provider on every invocation, so neither the dependencies nor the presenter
        // are cached inside this factory.
        return provideInstance(module, appConfigProvider.get(), orderListProvider.get(), stringsProvider.get(), modelProvider.get(), resourceProvider.get());
    }
}
