/*
 * Dagger factory that builds an OrderSelectionProvider by passing the current AppConfigRepository
 * to the module's create method. Every get call fetches the repository from its Provider again and
 * calls create again. Nothing is cached, so each call returns whatever create produces.
 */
package com.zenberel.delivery.ui.orders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.appconfig.AppConfigRepository;

public final class OrderPresenterFactory implements Factory<OrderSelectionProvider> {

    private final Provider<AppConfigRepository> appConfigProvider;
    private final OrderSelectionProviderFactory module;

    public OrderPresenterFactory(OrderSelectionProviderFactory module,
            Provider<AppConfigRepository> appConfigProvider) {
        this.module = module;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public OrderSelectionProvider get() {
        return providePresenter(module, appConfigProvider.get());
    }

    public static OrderPresenterFactory create(OrderSelectionProviderFactory module,
            Provider<AppConfigRepository> appConfigProvider) {
        return new OrderPresenterFactory(module, appConfigProvider);
    }

    /**
     * Dagger's checkNotNullFromProvides throws a NullPointerException if the module's create
     * returns null, so callers never receive null from here.
     */
    public static OrderSelectionProvider providePresenter(OrderSelectionProviderFactory instance,
            AppConfigRepository appConfigProvider) {
        return Preconditions.checkNotNullFromProvides(instance.create(appConfigProvider));
    }
}
