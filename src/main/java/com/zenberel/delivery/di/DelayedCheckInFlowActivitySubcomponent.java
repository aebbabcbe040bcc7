/*
 * Member injector for DelayedCheckInFlowActivity; Builder is the AndroidInjector.Factory that
 * creates one for each activity instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInFlowActivity;

public interface DelayedCheckInFlowActivitySubcomponent extends AndroidInjector<DelayedCheckInFlowActivity> {
  interface Builder extends AndroidInjector.Factory<DelayedCheckInFlowActivity> {
  }
}
