/*
 * Declares the injector for RequiredUpdateFragment members and the factory interface that creates
 * one for each fragment.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;
import requiredupdate.RequiredUpdateFragment;

public interface RequiredUpdateFragmentSubcomponent extends AndroidInjector<RequiredUpdateFragment> {
  public interface RequiredUpdateFragmentSubcomponentBuilder extends AndroidInjector.Factory<RequiredUpdateFragment> {}
}
