/*
 * Dagger factory with no provider inputs: each get() obtains an OrderScreens from
 * NavigationModule.provideOrdersScreen and rejects a null result.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.OrderScreens;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersFactory implements Factory<OrderScreens> {
    private final NavigationModule component;

    public OrdersFactory(NavigationModule component) {
        this.component = component;
    }

    @Override
    public OrderScreens get() {
        return provideOrders(component);
    }

    public static OrderScreens provideOrders(NavigationModule instance) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideOrdersScreen());
    }

    public static OrdersFactory create(NavigationModule component) {
        return new OrdersFactory(component);
    }
}
