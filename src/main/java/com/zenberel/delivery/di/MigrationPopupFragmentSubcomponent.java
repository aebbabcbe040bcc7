/*
 * Declares the injector that fills MigrationPopupFragment dependencies and the factory interface
 * that creates it per fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.migration.MigrationPopupFragment;

import dagger.android.AndroidInjector;

public interface MigrationPopupFragmentSubcomponent extends AndroidInjector<MigrationPopupFragment> {
  public interface MigrationPopupFragmentSubcomponentBuilder extends AndroidInjector.Factory<MigrationPopupFragment> {}
}
