/*
 * Dagger-Android injector for RegistrationFailedFragment, with a nested Builder that is the
 * AndroidInjector.Factory making it from a fragment instance.
 */
package com.zenberel.delivery.ui.waiting_page;

import com.zenberel.delivery.ui.waiting_page.failed.RegistrationFailedFragment;

import dagger.android.AndroidInjector;

public interface RegistrationFailedFragmentSubcomponent extends AndroidInjector<RegistrationFailedFragment> {
  interface Builder extends AndroidInjector.Factory<RegistrationFailedFragment> {}
}
