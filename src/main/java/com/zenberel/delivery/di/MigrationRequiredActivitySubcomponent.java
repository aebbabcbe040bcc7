/*
 * Declares the injector that fills MigrationRequiredActivity dependencies and the factory
 * interface that creates it per activity instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.migration.MigrationRequiredActivity;

import dagger.android.AndroidInjector;

public interface MigrationRequiredActivitySubcomponent extends AndroidInjector<MigrationRequiredActivity> {
  public interface MigrationRequiredActivitySubcomponentBuilder extends AndroidInjector.Factory<MigrationRequiredActivity> {}
}
