/*
 * Dagger Android injector type for OrderBatchDetailsMapFragment, with a nested Builder that serves
 * as its AndroidInjector.Factory for that fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapFragment;
import dagger.android.AndroidInjector;

public interface OrderBatchDetailsMapFragmentSubcomponent extends AndroidInjector<OrderBatchDetailsMapFragment> {
    interface Builder extends AndroidInjector.Factory<OrderBatchDetailsMapFragment> {
    }
}
