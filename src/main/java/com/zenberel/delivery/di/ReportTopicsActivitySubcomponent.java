/*
 * Declares the injector for ReportTopicsActivity members and the factory interface that creates
 * one for each activity.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.messages.ReportTopicsActivity;

import dagger.android.AndroidInjector;

public interface ReportTopicsActivitySubcomponent extends AndroidInjector<ReportTopicsActivity> {
  public interface ReportTopicsActivitySubcomponentBuilder extends AndroidInjector.Factory<ReportTopicsActivity> {}
}
