/*
 * Builds a VersionHistoryProvider on demand for the Dagger graph by handing an OrderRepository, a
 * DaoProvider and a Clock to the module's createProvider. The constructor or create stores the
 * module and the three providers. Each get() pulls values from all three providers and routes them
 * through the static provideVersionHistory, which rejects a null result. Nothing is cached here,
 * so whether callers share one instance depends on the module and on any scoping around this
 * factory.
 */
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
    private final OrderVersionHistoryProviderFactory module;
    private final Provider<OrderRepository> orderProvider;
    private final Provider<DaoProvider> databaseProvider;
    private final Provider<Clock> clockProvider;

    public VersionHistoryFactory(
            OrderVersionHistoryProviderFactory module,
            Provider<OrderRepository> orderProvider,
            Provider<DaoProvider> databaseProvider,
            Provider<Clock> clockProvider) {
        this.module = module;
        this.orderProvider = orderProvider;
        this.databaseProvider = databaseProvider;
        this.clockProvider = clockProvider;
    }

    public static VersionHistoryFactory create(
            OrderVersionHistoryProviderFactory module,
            Provider<OrderRepository> orderProvider,
            Provider<DaoProvider> databaseProvider,
            Provider<Clock> clockProvider) {
        return new VersionHistoryFactory(
                module,
                orderProvider,
                databaseProvider,
                clockProvider
        );
    }

    public static VersionHistoryProvider provideVersionHistory(
            OrderVersionHistoryProviderFactory module,
            OrderRepository orderRepository,
            DaoProvider database,
            Clock clock) {
        // checkNotNullFromProvides throws NullPointerException if createProvider returns null, so
        // a module that yields null fails here instead of passing null into the graph.
        return Preconditions.checkNotNullFromProvides(
                module.createProvider(orderRepository, database,clock)
        );
    }

    @Override
    public VersionHistoryProvider get() {
        return provideVersionHistory(
                module,
                orderProvider.get(),
                databaseProvider.get(),
                clockProvider.get()
        );
    }
}
