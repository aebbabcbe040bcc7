/*
 * Dagger Android injector type for SelectCountryFlowFragment, with a nested Builder that serves as
 * its AndroidInjector.Factory for it.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.country.SelectCountryFlowFragment;
import dagger.android.AndroidInjector;

public interface SelectCountryFlowFragmentSubcomponent extends AndroidInjector<SelectCountryFlowFragment> {
    interface Builder extends AndroidInjector.Factory<SelectCountryFlowFragment>{}
}
