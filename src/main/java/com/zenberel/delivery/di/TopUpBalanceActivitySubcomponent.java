/*
 * Declares the injector for TopUpBalanceActivity members and the factory interface that creates
 * one for each activity.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity;

import dagger.android.AndroidInjector;

public interface TopUpBalanceActivitySubcomponent extends AndroidInjector<TopUpBalanceActivity> {
  public interface TopUpBalanceActivitySubcomponentBuilder extends AndroidInjector.Factory<TopUpBalanceActivity> {}
}
