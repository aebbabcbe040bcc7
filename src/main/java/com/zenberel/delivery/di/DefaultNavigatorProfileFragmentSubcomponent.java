/*
 * Dagger Android injector for DefaultNavigatorProfileFragment; the nested Builder creates the
 * injector for each fragment instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.navigator.DefaultNavigatorProfileFragment;

public interface DefaultNavigatorProfileFragmentSubcomponent extends AndroidInjector<DefaultNavigatorProfileFragment> {
  interface Builder extends AndroidInjector.Factory<DefaultNavigatorProfileFragment> {
  }
}
