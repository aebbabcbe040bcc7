/*
 * Dagger Android injector type for OrderBatchDetailsActivity, with a nested Builder that serves as
 * its AndroidInjector.Factory for that activity.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity;
import dagger.android.AndroidInjector;

public interface OrderBatchDetailsActivitySubcomponent extends AndroidInjector<OrderBatchDetailsActivity> {
    interface Builder extends AndroidInjector.Factory<OrderBatchDetailsActivity> {
    }
}
