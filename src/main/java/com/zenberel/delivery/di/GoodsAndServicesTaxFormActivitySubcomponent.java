/*
 * Declares the injector for GoodsAndServicesTaxFormActivity members and the factory interface that
 * creates one for each instance of that activity.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormActivity;

import dagger.android.AndroidInjector;

public interface GoodsAndServicesTaxFormActivitySubcomponent extends AndroidInjector<GoodsAndServicesTaxFormActivity> {
  public interface GoodsAndServicesTaxFormActivitySubcomponentBuilder extends AndroidInjector.Factory<GoodsAndServicesTaxFormActivity> {}
}
