/*
 * Dagger Android injector type for OrderDetailsChatFragment, with a nested Builder that serves as
 * its AndroidInjector.Factory for it.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.chat.OrderDetailsChatFragment;
import dagger.android.AndroidInjector;

public interface OrderDetailsChatFragmentSubcomponent extends AndroidInjector<OrderDetailsChatFragment> {
    interface Builder extends AndroidInjector.Factory<OrderDetailsChatFragment> { }

}
