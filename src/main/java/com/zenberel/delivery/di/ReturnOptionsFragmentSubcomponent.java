/*
 * Declares the injector for ReturnOptionsFragment members and the factory interface that creates
 * one for each fragment.
 */
package com.zenberel.delivery.di;

import ru.mibetec.ui.return_options.ReturnOptionsFragment;

import dagger.android.AndroidInjector;

public interface ReturnOptionsFragmentSubcomponent extends AndroidInjector<ReturnOptionsFragment> {
  public interface ReturnOptionsFragmentSubcomponentBuilder extends AndroidInjector.Factory<ReturnOptionsFragment> {}
}
