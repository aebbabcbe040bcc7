package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignFragment;

import dagger.android.AndroidInjector;

/**
 * Injects members into TaxiAutoAssignFragment; its Builder makes one injector per instance.
 */
public interface TaxiAutoAssignFragmentSubcomponent extends AndroidInjector<TaxiAutoAssignFragment> {
    interface Builder extends AndroidInjector.Factory<TaxiAutoAssignFragment> { }
}
