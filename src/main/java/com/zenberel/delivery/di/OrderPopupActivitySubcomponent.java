/*
 * Member injector for OrderPopupActivity; the nested Builder creates one for each activity
 * instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity;

public interface OrderPopupActivitySubcomponent extends AndroidInjector<OrderPopupActivity> {
  interface Builder extends AndroidInjector.Factory<OrderPopupActivity> {
  }
}
