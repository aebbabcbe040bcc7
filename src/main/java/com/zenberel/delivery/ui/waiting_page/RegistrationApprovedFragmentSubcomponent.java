/*
 * Declares the Dagger-Android injector for RegistrationApprovedFragment and a nested Builder
 * acting as the AndroidInjector.Factory that produces it.
 */
package com.zenberel.delivery.ui.waiting_page;

import com.zenberel.delivery.ui.waiting_page.approved.RegistrationApprovedFragment;

import dagger.android.AndroidInjector;

public interface RegistrationApprovedFragmentSubcomponent extends AndroidInjector<RegistrationApprovedFragment> {
  interface Builder extends AndroidInjector.Factory<RegistrationApprovedFragment> {}
}
