/*
 * Dagger factory with no provider inputs: each get() obtains an OrdersScreenFactoryContract from
 * NavigationModule.provideOrdersRootScreen and rejects a null result.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.root.OrdersScreenFactoryContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersRootFactory implements Factory<OrdersScreenFactoryContract> {
    private final NavigationModule component;

    public OrdersRootFactory(NavigationModule component) {
        this.component = component;
    }

    @Override
    public OrdersScreenFactoryContract get() {
        return provideOrdersRoot(component);
    }

    public static OrdersScreenFactoryContract provideOrdersRoot(NavigationModule instance) {
        // A null return from the module makes checkNotNullFromProvides throw a
        // NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideOrdersRootScreen());
    }

    public static OrdersRootFactory create(NavigationModule component) {
        return new OrdersRootFactory(component);
    }
}
