package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment;

import dagger.android.AndroidInjector;

/**
 * Injects members into AvailableOrdersListFragment; its Builder makes one injector per instance.
 */
public interface AvailableOrdersListFragmentSubcomponent extends AndroidInjector<AvailableOrdersListFragment> {
    interface Builder extends AndroidInjector.Factory<AvailableOrdersListFragment> { }
}
