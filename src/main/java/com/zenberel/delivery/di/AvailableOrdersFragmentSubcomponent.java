package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.available.AvailableOrdersFragment;

import dagger.android.AndroidInjector;

/**
 * Injects members into AvailableOrdersFragment; its Builder makes one injector per instance.
 */
public interface AvailableOrdersFragmentSubcomponent extends AndroidInjector<AvailableOrdersFragment> {
    interface Builder extends AndroidInjector.Factory<AvailableOrdersFragment> { }
}
