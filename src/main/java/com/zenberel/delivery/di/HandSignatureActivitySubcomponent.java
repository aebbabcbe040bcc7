/*
 * Declares the injector for HandSignatureActivity members and the factory interface that creates
 * one for each activity.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.HandSignatureActivity;

import dagger.android.AndroidInjector;

public interface HandSignatureActivitySubcomponent extends AndroidInjector<HandSignatureActivity> {
  public interface HandSignatureActivitySubcomponentBuilder extends AndroidInjector.Factory<HandSignatureActivity> {}
}
