/*
 * Declares the injector for VerifyFragment members and the factory interface that builds one per
 * fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.verify.VerifyFragment;

import dagger.android.AndroidInjector;

public interface VerifyFragmentSubcomponent extends AndroidInjector<VerifyFragment> {
  public interface VerifyFragmentSubcomponentBuilder extends AndroidInjector.Factory<VerifyFragment> {}
}
