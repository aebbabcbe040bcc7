/*
 * Declares the injector for SelectAddressFragment members and the factory interface that creates
 * one for each fragment.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;
import ru.mibetec.ui.address_selection.SelectAddressFragment;

public interface SelectAddressFragmentSubcomponent extends AndroidInjector<SelectAddressFragment> {
  public interface SelectAddressFragmentSubcomponentBuilder extends AndroidInjector.Factory<SelectAddressFragment> {}
}
