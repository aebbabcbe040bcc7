/*
 * Supplies an OrderBatchRepository to the Dagger graph by passing an ApiCreator, a DaoProvider, an
 * OrderRepository and a Clock to the module's createProvider. Each get() resolves the four
 * providers in that order and calls the static provideOrderBatch. Callers that already hold the
 * concrete dependencies can call provideOrderBatch directly, with no Provider wrappers. The
 * repository it yields is the type OrderListFactory takes as its batch dependency.
 */
package ru.mibetec.model.order_batch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import db.access.DaoProvider;

import app.network.helpers.ApiCreator;

import time.Clock;

import ru.mibetec.model.order.OrderRepository;

import javax.inject.Provider;

/**
 * For possible provides see {@link OrderBatchProviderFactory}.
 */
public final class OrderBatchFactory implements Factory<OrderBatchRepository> {
    private final OrderBatchProviderFactory module;
    private final Provider<ApiCreator> apiCreatorProvider;
    private final Provider<DaoProvider> databaseProvider;
    private final Provider<OrderRepository> orderProvider;
    private final Provider<Clock> clockProvider;

    public OrderBatchFactory(
            OrderBatchProviderFactory module,
            Provider<ApiCreator> apiCreatorProvider,
            Provider<DaoProvider> databaseProvider,
            Provider<OrderRepository> orderProvider,
            Provider<Clock> clockProvider) {

        this.module = module;
        this.apiCreatorProvider = apiCreatorProvider;
        this.databaseProvider = databaseProvider;
        this.orderProvider = orderProvider;
        this.clockProvider = clockProvider;
    }

    public static OrderBatchFactory create(
            OrderBatchProviderFactory module,
            Provider<ApiCreator> apiCreatorProvider,
            Provider<DaoProvider> databaseProvider,
            Provider<OrderRepository> orderProvider,
            Provider<Clock> clockProvider) {

        return new OrderBatchFactory(
                module,
                apiCreatorProvider,
                databaseProvider,
                orderProvider,
                clockProvider
        );
    }

    /**
     * Arguments reach createProvider in the declared order: apiCreator, database, orderRepository,
     * clock. If the module returns null, checkNotNullFromProvides raises NullPointerException
     * instead of returning it.
     */
    public static OrderBatchRepository provideOrderBatch(
            OrderBatchProviderFactory module,
            ApiCreator apiCreator,
            DaoProvider database,
            OrderRepository orderRepository,
            Clock clock) {

        return Preconditions.checkNotNullFromProvides(
                module.createProvider(apiCreator, database, orderRepository,clock)
        );
    }

    @Override
    public OrderBatchRepository get() {
        // Calls get() on every provider on each invocation, so this class keeps no dependency or
        // result between calls.
        return provideOrderBatch(
                module,
                apiCreatorProvider.get(),
                databaseProvider.get(),
                orderProvider.get(),
                clockProvider.get()
        );
    }
}
