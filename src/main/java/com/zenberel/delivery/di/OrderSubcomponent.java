/*
 * Declares the injector for FirstOrderDialogFragment members and the factory interface that
 * creates such injectors.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;
import firstorder.FirstOrderDialogFragment;

public interface OrderSubcomponent extends AndroidInjector<FirstOrderDialogFragment> {
  public interface OrderSubcomponentBuilder extends AndroidInjector.Factory<FirstOrderDialogFragment> {}
}
