package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.taxi.tabs.TaxiTabsFragment;

import dagger.android.AndroidInjector;

/**
 * Injects members into TaxiTabsFragment; its Builder makes one injector per instance.
 */
public interface TaxiTabsFragmentSubcomponent extends AndroidInjector<TaxiTabsFragment> {
    interface Builder extends AndroidInjector.Factory<TaxiTabsFragment> { }
}
