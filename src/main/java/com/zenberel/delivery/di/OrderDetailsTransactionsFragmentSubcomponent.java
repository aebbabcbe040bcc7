/*
 * Dagger Android injector type for OrderDetailsTransactionsFragment, with a nested Builder that
 * serves as its AndroidInjector.Factory for that fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.transactions.OrderDetailsTransactionsFragment;
import dagger.android.AndroidInjector;

public interface OrderDetailsTransactionsFragmentSubcomponent extends AndroidInjector<OrderDetailsTransactionsFragment> {
    interface Builder extends AndroidInjector.Factory<OrderDetailsTransactionsFragment> { }
}
