/*
 * Member injector for TestCurrencyInputFragment; Builder is the AndroidInjector.Factory that
 * creates it for each fragment.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.test_utils.currency_input.TestCurrencyInputFragment;

public interface TestCurrencyInputFragmentSubcomponent extends AndroidInjector<TestCurrencyInputFragment> {
  interface Builder extends AndroidInjector.Factory<TestCurrencyInputFragment> {
  }
}
