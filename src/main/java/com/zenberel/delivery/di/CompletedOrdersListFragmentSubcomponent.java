package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment;

import dagger.android.AndroidInjector;

/**
 * Injects members into CompletedOrdersListFragment; its Builder makes one injector per instance.
 */
public interface CompletedOrdersListFragmentSubcomponent extends AndroidInjector<CompletedOrdersListFragment> {
    interface Builder extends AndroidInjector.Factory<CompletedOrdersListFragment> { }
}
