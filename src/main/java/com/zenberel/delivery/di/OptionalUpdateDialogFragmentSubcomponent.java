/*
 * Declares the injector that fills OptionalUpdateDialogFragment dependencies and the factory
 * interface that creates it for each dialog instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.autoupdate.optional.OptionalUpdateDialogFragment;

import dagger.android.AndroidInjector;

public interface OptionalUpdateDialogFragmentSubcomponent extends AndroidInjector<OptionalUpdateDialogFragment> {
  public interface OptionalUpdateDialogFragmentSubcomponentBuilder extends AndroidInjector.Factory<OptionalUpdateDialogFragment> {}
}
