/*
 * Declares the injector for EditOrderActivity members and the factory interface that creates one
 * per activity instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;
import ru.mibetec.ui.edit_order.EditOrderActivity;

public interface EditOrderActivitySubcomponent extends AndroidInjector<EditOrderActivity> {
  public interface EditOrderActivitySubcomponentBuilder
      extends AndroidInjector.Factory<EditOrderActivity> {}
}
