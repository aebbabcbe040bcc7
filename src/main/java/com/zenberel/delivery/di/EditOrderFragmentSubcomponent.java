/*
 * Declares the injector for EditOrderFragment members and the factory interface that creates one
 * per fragment instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;
import ru.mibetec.ui.edit_order.EditOrderFragment;

public interface EditOrderFragmentSubcomponent extends AndroidInjector<EditOrderFragment> {
  public interface EditOrderFragmentSubcomponentBuilder extends AndroidInjector.Factory<EditOrderFragment> {}
}
