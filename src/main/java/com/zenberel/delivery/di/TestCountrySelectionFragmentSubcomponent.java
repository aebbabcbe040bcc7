/*
 * Dagger Android injector for TestCountrySelectionFragment; its nested Builder is the factory that
 * makes one for each fragment instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.test_utils.currency_input.TestCountrySelectionFragment;

public interface TestCountrySelectionFragmentSubcomponent extends AndroidInjector<TestCountrySelectionFragment> {
  interface Builder extends AndroidInjector.Factory<TestCountrySelectionFragment> {
  }
}
