/*
 * Dagger Android injector type for SingleTapBookingFragment, with a nested Builder that serves as
 * its AndroidInjector.Factory for that fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.available.booking.SingleTapBookingFragment;
import dagger.android.AndroidInjector;

public interface SingleTapBookingFragmentSubcomponent extends AndroidInjector<SingleTapBookingFragment> {
    interface Builder extends AndroidInjector.Factory<SingleTapBookingFragment> { }
}
