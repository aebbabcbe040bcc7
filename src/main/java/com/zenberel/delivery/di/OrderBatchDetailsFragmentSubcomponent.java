/*
 * Dagger Android injector type for OrderBatchDetailsFragment, with a nested Builder that serves as
 * its AndroidInjector.Factory for that fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsFragment;
import dagger.android.AndroidInjector;

public interface OrderBatchDetailsFragmentSubcomponent extends AndroidInjector<OrderBatchDetailsFragment> {
    interface Builder extends AndroidInjector.Factory<OrderBatchDetailsFragment> {
    }
}
