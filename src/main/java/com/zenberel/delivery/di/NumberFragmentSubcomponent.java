/*
 * Declares the injector for NumberFragment members and the factory interface that builds one per
 * fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.number.NumberFragment;

import dagger.android.AndroidInjector;

public interface NumberFragmentSubcomponent extends AndroidInjector<NumberFragment> {
  public interface NumberFragmentSubcomponentBuilder extends AndroidInjector.Factory<NumberFragment> {}
}
