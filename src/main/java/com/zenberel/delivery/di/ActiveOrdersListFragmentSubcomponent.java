package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment;

import dagger.android.AndroidInjector;

/**
 * Injects members into ActiveOrdersListFragment; its Builder makes one injector per instance.
 */
public interface ActiveOrdersListFragmentSubcomponent extends AndroidInjector<ActiveOrdersListFragment> {
    interface Builder extends AndroidInjector.Factory<ActiveOrdersListFragment> { }
}
