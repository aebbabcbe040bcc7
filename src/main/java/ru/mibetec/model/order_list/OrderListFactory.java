/*
 * Assembles the OrderListItemsRepository for the Dagger graph from seven dependencies: courier,
 * order, order batch and app config repositories, an ApiCreator, a DaoProvider and a Clock. The
 * constructor or create keeps the module plus one Provider per dependency. get() resolves them all
 * and forwards them to the static provideOrderList, which calls module.create and rejects a null
 * result. Its OrderBatchRepository input is the type OrderBatchFactory supplies, and
 * batchProvider.get() runs before module.create, so that repository is obtained before this one is
 * built.
 */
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
    private final OrderListItemsProviderFactory module;
    private final Provider<CourierRepository> courierProvider;
    private final Provider<OrderRepository> orderProvider;
    /**
     * Source of the batch repository, which is passed on under the parameter name
     * batchLocalGateway.
     */
    private final Provider<OrderBatchRepository> batchProvider;
    /**
     * Source of the app config repository, which is passed on as appConfigLocalGateway.
     */
    private final Provider<AppConfigRepository> appConfigProvider;
    private final Provider<ApiCreator> apiCreatorProvider;
    private final Provider<DaoProvider> databaseProvider;
    private final Provider<Clock> clockProvider;

    public OrderListFactory(
            OrderListItemsProviderFactory module,
            Provider<CourierRepository> courierProvider,
            Provider<OrderRepository> orderProvider,
            Provider<OrderBatchRepository> batchProvider,
            Provider<AppConfigRepository> appConfigProvider,
            Provider<ApiCreator> apiCreatorProvider,
            Provider<DaoProvider> databaseProvider,
            Provider<Clock> clockProvider) {

        this.module = module;
        this.courierProvider = courierProvider;
        this.orderProvider = orderProvider;
        this.batchProvider = batchProvider;
        this.appConfigProvider = appConfigProvider;
        this.apiCreatorProvider = apiCreatorProvider;
        this.databaseProvider = databaseProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Equivalent to calling the constructor with the same arguments; it keeps no registry of
     * instances.
     */
    public static OrderListFactory create(
            OrderListItemsProviderFactory module,
            Provider<CourierRepository> courierProvider,
            Provider<OrderRepository> orderProvider,
            Provider<OrderBatchRepository> batchProvider,
            Provider<AppConfigRepository> appConfigProvider,
            Provider<ApiCreator> apiCreatorProvider,
            Provider<DaoProvider> databaseProvider,
            Provider<Clock> clockProvider) {

        return new OrderListFactory(
                module,
                courierProvider,
                orderProvider,
                batchProvider,
                appConfigProvider,
                apiCreatorProvider,
                databaseProvider,
                clockProvider
        );
    }

    /**
     * Callers that already hold every dependency can use this without Providers. The arguments
     * reach module.create in exactly the declared order, and a null return makes
     * checkNotNullFromProvides throw NullPointerException.
     */
    public static OrderListItemsRepository provideOrderList(
            OrderListItemsProviderFactory module,
            CourierRepository courierRepository,
            OrderRepository orderRepository,
            OrderBatchRepository batchLocalGateway,
            AppConfigRepository appConfigLocalGateway,
            ApiCreator apiCreator,
            DaoProvider database,
            Clock clock) {

        return Preconditions.checkNotNullFromProvides(module.create(
                courierRepository,
                orderRepository,
                batchLocalGateway,
                appConfigLocalGateway,
                apiCreator,
                database,
                clock));
    }

    @Override
    public OrderListItemsRepository get() {
        // Resolves the seven providers in declaration order on each call. A provider that throws
        // aborts construction before module.create runs.
        return provideOrderList(
                module,
                courierProvider.get(),
                orderProvider.get(),
                batchProvider.get(),
                appConfigProvider.get(),
                apiCreatorProvider.get(),
                databaseProvider.get(),
                clockProvider.get()
        );
    }
}
