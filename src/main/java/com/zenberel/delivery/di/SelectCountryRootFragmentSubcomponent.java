/*
 * Dagger Android injector type for SelectCountryRootFragment, with a nested Builder that serves as
 * its AndroidInjector.Factory for that fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.country.root.SelectCountryRootFragment;
import dagger.android.AndroidInjector;

public interface SelectCountryRootFragmentSubcomponent extends AndroidInjector<SelectCountryRootFragment> {
    interface Builder extends AndroidInjector.Factory<SelectCountryRootFragment> {
    }
}
