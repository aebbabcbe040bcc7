/*
 * Declares the injector for FullscreenImageActivity members and the factory interface that creates
 * one for each activity.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.FullscreenImageActivity;

import dagger.android.AndroidInjector;

public interface FullscreenImageActivitySubcomponent extends AndroidInjector<FullscreenImageActivity> {
  public interface FullscreenImageActivitySubcomponentBuilder extends AndroidInjector.Factory<FullscreenImageActivity> {}
}
