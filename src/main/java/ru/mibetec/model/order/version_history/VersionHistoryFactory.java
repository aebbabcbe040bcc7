package ru.mibetec.model.order.version_history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import db.access.DaoProvider;

import time.Clock;

import ru.mibetec.model.order.OrderRepository;

import javax.inject.Provider;

/**
 * @see OrderVersionHistoryProviderFactory#createProvider
 */
public final class VersionHistoryFactory implements Factory<VersionHistoryProvider> {
    /**
     * The module instance is held directly and reused by every get(); only its dependencies come
     * through providers.
     */
    private final OrderVersionHistoryProviderFactory module;
    private final Provider<OrderRepository> orderProvider;
    private final Provider<DaoProvider> appConfigProvider;
    /**
     * This provider supplies the Clock passed as the last argument of createProvider, whatever its
     * name.
     */
    private final Provider<Clock> analyticsProvider;

    public VersionHistoryFactory(
            OrderVersionHistoryProviderFactory module,
            Provider<OrderRepository> orderProvider,
            Provider<DaoProvider> appConfigProvider,
            Provider<Clock> analyticsProvider) {
        this.module = module;
        this.orderProvider = orderProvider;
        this.appConfigProvider = appConfigProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static VersionHistoryFactory create(
            OrderVersionHistoryProviderFactory module,
            Provider<OrderRepository> orderProvider,
            Provider<DaoProvider> appConfigProvider,
            Provider<Clock> analyticsProvider) {
        return new VersionHistoryFactory(
                module,
                orderProvider,
                appConfigProvider,
                analyticsProvider
        );
    }

    /**
     * Static so the same construction can run without a factory instance. The argument order must
     * match createProvider.
     */
    public static VersionHistoryProvider provideVersionHistory(
            OrderVersionHistoryProviderFactory module,
            OrderRepository orderRepository,
            DaoProvider appConfig,
            Clock clock) {
        return Preconditions.checkNotNullFromProvides(
                module.createProvider(orderRepository, appConfig,clock)
        );
    }

    /**
     * Nothing is cached. Each call asks every provider again and returns whatever createProvider
     * yields for that call.
     */
    @Override
    public VersionHistoryProvider get() {
        return provideVersionHistory(
                module,
                orderProvider.get(),
                appConfigProvider.get(),
                analyticsProvider.get()
        );
    }
}
