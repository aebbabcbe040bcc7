package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.taxi.home.TaxiHomeFragment;

import dagger.android.AndroidInjector;

/**
 * Injects members into TaxiHomeFragment; its Builder makes one injector per instance.
 */
public interface TaxiHomeFragmentSubcomponent extends AndroidInjector<TaxiHomeFragment> {
    interface Builder extends AndroidInjector.Factory<TaxiHomeFragment> { }
}
