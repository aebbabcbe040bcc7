package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapFragment;

import dagger.android.AndroidInjector;

/**
 * Injects members into AvailableOrdersMapFragment; its Builder makes one injector per instance.
 */
public interface AvailableOrdersMapFragmentSubcomponent extends AndroidInjector<AvailableOrdersMapFragment> {
    interface Builder extends AndroidInjector.Factory<AvailableOrdersMapFragment> { }
}
