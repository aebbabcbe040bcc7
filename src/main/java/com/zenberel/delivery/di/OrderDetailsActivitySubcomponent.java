/*
 * Dagger Android injector type for OrderDetailsActivity, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.OrderDetailsActivity;
import dagger.android.AndroidInjector;

public interface OrderDetailsActivitySubcomponent extends AndroidInjector<OrderDetailsActivity> {
    interface Builder extends AndroidInjector.Factory<OrderDetailsActivity> { }
}
