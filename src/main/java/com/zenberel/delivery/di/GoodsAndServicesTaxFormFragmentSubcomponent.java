/*
 * Declares the injector for GoodsAndServicesTaxFormFragment members and the factory interface that
 * creates one for each instance of that fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormFragment;

import dagger.android.AndroidInjector;

public interface GoodsAndServicesTaxFormFragmentSubcomponent extends AndroidInjector<GoodsAndServicesTaxFormFragment> {
  public interface GoodsAndServicesTaxFormFragmentSubcomponentBuilder extends AndroidInjector.Factory<GoodsAndServicesTaxFormFragment> {}
}
