/*
 * Declares the injector for GoodsAndServicesTaxAgreementFragment members and the factory interface
 * that creates one for each instance of that fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.profile.gst.agreement.GoodsAndServicesTaxAgreementFragment;

import dagger.android.AndroidInjector;

public interface GoodsAndServicesTaxAgreementFragmentSubcomponent extends AndroidInjector<GoodsAndServicesTaxAgreementFragment> {
  public interface GoodsAndServicesTaxAgreementFragmentSubcomponentBuilder extends AndroidInjector.Factory<GoodsAndServicesTaxAgreementFragment> {}
}
