/*
 * Dagger Android injector type for SelectCountryListFragment, with a nested Builder that serves as
 * its AndroidInjector.Factory for it.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.country.list.SelectCountryListFragment;
import dagger.android.AndroidInjector;

public interface SelectCountryListFragmentSubcomponent extends AndroidInjector<SelectCountryListFragment> {
    interface Builder extends AndroidInjector.Factory<SelectCountryListFragment>{}
}
