package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.messages.ValvoRoActivity;

/**
 * Injects members into a ValvoRoActivity; Builder makes the injector per instance.
 */
public interface ValvoRoActivitySubcomponent extends AndroidInjector<ValvoRoActivity> {
  interface Builder extends AndroidInjector.Factory<ValvoRoActivity> {
  }
}
