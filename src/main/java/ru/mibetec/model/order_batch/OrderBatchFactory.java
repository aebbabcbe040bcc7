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
    /**
     * Supplies the ApiCreator passed first to createProvider. appConfigProvider supplies the
     * DaoProvider and analyticsProvider the Clock.
     */
    private final Provider<ApiCreator> batchProvider;
    private final Provider<DaoProvider> appConfigProvider;
    private final Provider<OrderRepository> orderProvider;
    private final Provider<Clock> analyticsProvider;

    public OrderBatchFactory(
            OrderBatchProviderFactory module,
            Provider<ApiCreator> batchProvider,
            Provider<DaoProvider> appConfigProvider,
            Provider<OrderRepository> orderProvider,
            Provider<Clock> analyticsProvider) {

        this.module = module;
        this.batchProvider = batchProvider;
        this.appConfigProvider = appConfigProvider;
        this.orderProvider = orderProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static OrderBatchFactory create(
            OrderBatchProviderFactory module,
            Provider<ApiCreator> batchProvider,
            Provider<DaoProvider> appConfigProvider,
            Provider<OrderRepository> orderProvider,
            Provider<Clock> analyticsProvider) {

        return new OrderBatchFactory(
                module,
                batchProvider,
                appConfigProvider,
                orderProvider,
                analyticsProvider
        );
    }

    /**
     * Arguments go to createProvider in declaration order. A new dependency means updating the
     * fields, the constructor, create and get() together.
     */
    public static OrderBatchRepository provideOrderBatch(
            OrderBatchProviderFactory module,
            ApiCreator batch,
            DaoProvider appConfig,
            OrderRepository orderRepository,
            Clock clock) {

        return Preconditions.checkNotNullFromProvides(
                module.createProvider(batch, appConfig, orderRepository,clock)
        );
    }

    /**
     * Nothing is cached. Each call asks all four providers again and builds a new result through
     * the module.
     */
    @Override
    public OrderBatchRepository get() {
        return provideOrderBatch(
                module,
                batchProvider.get(),
                appConfigProvider.get(),
                orderProvider.get(),
                analyticsProvider.get()
        );
    }
}
