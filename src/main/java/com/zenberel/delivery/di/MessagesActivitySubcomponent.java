/*
 * Dagger Android injector for MessagesActivity; its Builder creates the injector for each
 * activity.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.messages.MessagesActivity;

public interface MessagesActivitySubcomponent extends AndroidInjector<MessagesActivity> {
  interface Builder extends AndroidInjector.Factory<MessagesActivity> {
  }
}
