/*
 * Declares the injector that fills RestoreSessionFragment dependencies and the factory interface
 * that creates it per fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.restore_session.RestoreSessionFragment;

import dagger.android.AndroidInjector;

public interface RestoreSessionFragmentSubcomponent extends AndroidInjector<RestoreSessionFragment> {
  public interface RestoreSessionFragmentSubcomponentBuilder extends AndroidInjector.Factory<RestoreSessionFragment> {}
}
