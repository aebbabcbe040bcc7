package ru.mibetec.model.order_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import db.access.DaoProvider;

import app.network.helpers.ApiCreator;

import time.Clock;

import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierRepository;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order_batch.OrderBatchRepository;

import javax.inject.Provider;

/**
 * For possible provides see {@link OrderListItemsProviderFactory}
 */
public final class OrderListFactory implements Factory<OrderListItemsRepository> {
    /**
     * Each provider field maps one-to-one onto a parameter of module.create, in the same order.
     */
    private final OrderListItemsProviderFactory module;
    private final Provider<CourierRepository> courierProvider;
    private final Provider<OrderRepository> orderProvider;
    private final Provider<OrderBatchRepository> batchProvider;
    private final Provider<AppConfigRepository> appConfigProvider;
    /**
     * Supplies the ApiCreator that module.create receives as orderListSource. analyticsProvider
     * supplies the DaoProvider.
     */
    private final Provider<ApiCreator> filterProvider;
    private final Provider<DaoProvider> analyticsProvider;
    private final Provider<Clock> clockProvider;

    public OrderListFactory(
            OrderListItemsProviderFactory module,
            Provider<CourierRepository> courierProvider,
            Provider<OrderRepository> orderProvider,
            Provider<OrderBatchRepository> batchProvider,
            Provider<AppConfigRepository> appConfigProvider,
            Provider<ApiCreator> filterProvider,
            Provider<DaoProvider> analyticsProvider,
            Provider<Clock> clockProvider) {

        this.module = module;
        this.courierProvider = courierProvider;
        this.orderProvider = orderProvider;
        this.batchProvider = batchProvider;
        this.appConfigProvider = appConfigProvider;
        this.filterProvider = filterProvider;
        this.analyticsProvider = analyticsProvider;
        this.clockProvider = clockProvider;
    }

    public static OrderListFactory create(
            OrderListItemsProviderFactory module,
            Provider<CourierRepository> courierProvider,
            Provider<OrderRepository> orderProvider,
            Provider<OrderBatchRepository> batchProvider,
            Provider<AppConfigRepository> appConfigProvider,
            Provider<ApiCreator> filterProvider,
            Provider<DaoProvider> analyticsProvider,
            Provider<Clock> clockProvider) {

        return new OrderListFactory(
                module,
                courierProvider,
                orderProvider,
                batchProvider,
                appConfigProvider,
                filterProvider,
                analyticsProvider,
                clockProvider
        );
    }

    /**
     * Parameter order here, in the constructor, in create and in get() must stay aligned with
     * module.create. All eight types are distinct, so a swap fails to compile rather than wiring
     * the wrong object.
     */
    public static OrderListItemsRepository provideOrderList(
            OrderListItemsProviderFactory module,
            CourierRepository courierRepository,
            OrderRepository orderRepository,
            OrderBatchRepository batchLocalGateway,
            AppConfigRepository appConfigLocalGateway,
            ApiCreator orderListSource,
            DaoProvider analytics,
            Clock clock) {

        return Preconditions.checkNotNullFromProvides(module.create(
                courierRepository,
                orderRepository,
                batchLocalGateway,
                appConfigLocalGateway,
                orderListSource,
                analytics,
                clock));
    }

    /**
     * Calls every provider each time and memoizes nothing, so any sharing of instances must come
     * from the providers themselves.
     */
    @Override
    public OrderListItemsRepository get() {
        return provideOrderList(
                module,
                courierProvider.get(),
                orderProvider.get(),
                batchProvider.get(),
                appConfigProvider.get(),
                filterProvider.get(),
                analyticsProvider.get(),
                clockProvider.get()
        );
    }
}
