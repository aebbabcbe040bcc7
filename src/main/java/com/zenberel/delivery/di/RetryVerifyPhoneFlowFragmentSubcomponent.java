/*
 * Declares the injector that fills RetryVerifyPhoneFlowFragment dependencies and the factory
 * interface that creates it for each fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.verify.RetryVerifyPhoneFlowFragment;

import dagger.android.AndroidInjector;

public interface RetryVerifyPhoneFlowFragmentSubcomponent extends AndroidInjector<RetryVerifyPhoneFlowFragment> {
  public interface RetryVerifyPhoneFlowFragmentSubcomponentBuilder extends AndroidInjector.Factory<RetryVerifyPhoneFlowFragment> {}
}
