/*
 * Declares the injector that fills RequiredUpdateActivity dependencies and the factory interface
 * that creates it per activity instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.autoupdate.required.RequiredUpdateActivity;

import dagger.android.AndroidInjector;

public interface RequiredUpdateActivitySubcomponent extends AndroidInjector<RequiredUpdateActivity> {
  public interface RequiredUpdateActivitySubcomponentBuilder extends AndroidInjector.Factory<RequiredUpdateActivity> {}
}
