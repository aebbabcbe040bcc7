/*
 * Dagger factory with no provider inputs: each get() asks NavigationModule.provideEditOrderScreen
 * for an EditOrderScreenFactoryContract and rejects a null result.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.ui.edit_order.EditOrderScreenFactoryContract;

public final class EditOrderFactory implements Factory<EditOrderScreenFactoryContract> {
    private final NavigationModule component;

    public EditOrderFactory(NavigationModule component) {
        this.component = component;
    }

    @Override
    public EditOrderScreenFactoryContract get() {
        return provideEditOrder(component);
    }

    public static EditOrderScreenFactoryContract provideEditOrder(NavigationModule instance) {
        // A null return from the module makes checkNotNullFromProvides throw a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideEditOrderScreen());
    }

    public static EditOrderFactory create(NavigationModule component) {
        return new EditOrderFactory(component);
    }
}
