/*
 * Declares the injector that fills TopUpParametersFragment dependencies and the factory interface
 * that creates it per fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersFragment;

import dagger.android.AndroidInjector;

public interface TopUpParametersFragmentSubcomponent extends AndroidInjector<TopUpParametersFragment> {
  public interface TopUpParametersFragmentSubcomponentBuilder extends AndroidInjector.Factory<TopUpParametersFragment> {}
}
