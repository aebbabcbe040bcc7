/*
 * Dagger Android injector type for OrderFiltersSelectionFragment, with a nested Builder that
 * serves as its AndroidInjector.Factory for that fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragment;
import dagger.android.AndroidInjector;

public interface OrderFiltersSelectionFragmentSubcomponent extends AndroidInjector<OrderFiltersSelectionFragment> {
    interface Builder extends AndroidInjector.Factory<OrderFiltersSelectionFragment> { }
}
