/*
 * Dagger Android injector type for OrderDetailsMapFragment, with a nested Builder that serves as
 * its AndroidInjector.Factory for it.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.maps.OrderDetailsMapFragment;
import dagger.android.AndroidInjector;

public interface OrderDetailsMapFragmentSubcomponent extends AndroidInjector<OrderDetailsMapFragment> {
    interface Builder extends AndroidInjector.Factory<OrderDetailsMapFragment> { }
}
